package app.lib.code.ask.presenter;

import app.base.mvp.BasePresenter;
import app.lib.code.ask.contract.AskPresenter;
import app.lib.code.ask.contract.AskView;

/**
 * Des: 问老师页面的presenter; the teacher list it requests comes back through AskCallback.
 */
public final class AskPresenterImpl extends BasePresenter<AskView> implements AskPresenter {
}
