package app.lib.code.ask.contract;

import app.base.mvp.PageView;

import cn.lannoro.lib_code.bean.AskTeacherData;

/**
 * Des: 问老师页面
 */
public interface AskView extends PageView {

    /**
     * 显示老师列表 (null when the list could not be loaded)
     */
    void showAskData(AskTeacherData askData);
}
