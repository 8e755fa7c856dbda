/*
 * Applies a prize-list query result to the activity. Page 1 replaces the list, and later pages are
 * appended to the adapter. A failure corrects the page counter, ends both loading indicators and
 * shows a network toast. It reads and writes the activity's currentPage, adapter, refreshLayout
 * and loadMoreContainer, so those must exist before a result arrives.
 */
package app.prize;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.base.App;

import oms.mmc.R;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.prize.MMCPrizeActivity;

/**
 * 回调
 */
public class PrizeQueryCallback implements MMCPayController.ResultCallback {
	public final MMCPrizeActivity activity;
	public PrizeQueryCallback(MMCPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String queryResult, int code) {
		if (code == MMCPayController.CODE_SUCCESS) {
			if (activity.currentPage == 1) {
				activity.showPrizeList(queryResult, false, false);

				activity.refreshLayout.refreshComplete();
			} else {
				activity.adapter.data.addAll(activity.parsePrizeList(queryResult));
				activity.adapter.notifyDataSetChanged();

				// The second argument tells whether more pages remain; it turns false once
				// currentPage equals totalPage.
				activity.loadMoreContainer.loadMoreFinish(TextUtils.isEmpty(queryResult),
						!(activity.currentPage == activity.totalPage));
			}
		} else {
			if (activity.currentPage == 1) {
				activity.showPrizeList(null, false, true);
			} else {
				// A failed later page moves currentPage back by one, so the count matches the
				// pages actually shown.
				activity.currentPage--;
			}

			// Both the pull-refresh and the load-more indicators are ended, whichever page failed.
			activity.refreshLayout.refreshComplete();

			activity.loadMoreContainer.loadMoreFinish(false, true);

			// The toast receives the application context only when it is an App; otherwise null is
			// passed.
			Context applicationContext = activity.delegate.context.getApplicationContext();
			Toast.makeText(applicationContext instanceof App ? (App) applicationContext : null,
					R.string.oms_mmc_web_net_no,
					Toast.LENGTH_SHORT).show();
		}
	}
}
