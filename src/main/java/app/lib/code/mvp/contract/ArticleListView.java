package app.lib.code.mvp.contract;

import app.base.mvp.PageView;

import cn.lannoro.lib_code.bean.TopicBean;

/**
 * Des: 文章列表页面
 */
public interface ArticleListView extends PageView {

    /**
     * 文章加载完成; topicBean is null when loading failed, type 1 for a load-more, 0 for a refresh
     */
    void onTopicLoaded(TopicBean topicBean, int type);
}
