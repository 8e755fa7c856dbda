/*
 * Handles taps on the prize list. A selectable prize is handed back to the calling screen as its
 * id and a display name, and the activity then finishes.
 */
package app.prize;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.R;
import oms.mmc.pay.prize.MMCPrizeActivity;

/**
 * ListView Item Click
 */
public class PrizeItemClickListener implements AdapterView.OnItemClickListener {
	public final MMCPrizeActivity activity;
	public PrizeItemClickListener(MMCPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PrizeEntity prize = (PrizeEntity) parent.getAdapter().getItem(position);
		// Only status 0 or 4 can be picked; a tap on any other row does nothing and the screen
		// stays open.
		if (prize.prizeStatus == 0 || prize.prizeStatus == 4) {
			Intent intent = new Intent();
			intent.putExtra("prize", prize.prizeId);
			//显示新的优惠活动标题文字，含时间
			String prizeName = prize.prizeName;
			int count = (int) prize.num;
			// A service-gift coupon with a non-zero count shows name, count and coupon label.
			// Anything else gets the discount digits and 折, e.g. num 85 gives name + "85折". An
			// empty or null discount keeps the plain name.
			if ("1".equals(prize.couponFlag) && count != 0) {
				prizeName = prize.prizeName
						+ count
						+ activity.getString(R.string.com_velviria_pay_act_time_coupon);
			} else {
				String discount = PrizeEntity.formatDiscount(prize.num);
				if (!TextUtils.isEmpty(discount)) {
					prizeName = prize.prizeName + discount + "折";
				}
			}
			intent.putExtra("prize_name", prizeName);
			// The caller receives result code 10001 with the extras prize and prize_name.
			activity.setResult(10001, intent);
			activity.finish();
		}
	}
}
