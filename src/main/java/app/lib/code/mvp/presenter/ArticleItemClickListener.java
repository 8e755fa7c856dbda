/*
 * Opens a tapped article in XinliWebBrowerActivity. It reads the item at the tapped position from
 * the presenter's topics list and fills WebIntentParams with the app's channel, gm flag and
 * product id plus the item's link and title.
 */
package app.lib.code.mvp.presenter;

import android.app.Activity;
import android.view.View;

import app.config.AppConfig;

import cn.lannoro.lib_code.bean.TopicItem;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.baseadapter.recycler.listener.OnItemClickListener;

import oms.mmc.web.WebIntentParams;

/**
 * Des: 文章点击: opens the article's page.
 */
public final class ArticleItemClickListener implements OnItemClickListener {
    public final ArticleListPresenterImpl presenter;

    public ArticleItemClickListener(ArticleListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        Activity activity = presenter.activity;
        // With no activity held by the presenter there is nothing to start the browser from, so
        // the tap is ignored.
        if (activity == null) {
            return;
        }
        TopicItem item = presenter.topics.get(position);
        WebIntentParams params = new WebIntentParams();
        params.mChannel = AppConfig.channel;
        params.isgm = AppConfig.gmFlag;
        params.mAppSpell = "";
        params.mUrl = item.getLink();
        params.mProductId = AppConfig.productId;
        params.mTitle = item.getTitle();
        XinliWebBrowerActivity.start(activity, params);
    }
}
