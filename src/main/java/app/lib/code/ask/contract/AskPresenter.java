package app.lib.code.ask.contract;

/**
 * Des: 问老师页面的presenter
 */
public interface AskPresenter {
}
