/*
 * Supplies only its layout and title to BaseActivity, which inflates the layout below the title
 * bar and calls setToolbarTitle during onCreate.
 */
package cn.lannoro.lib_code.activity;

import android.widget.TextView;

import cn.lannoro.lib_public.base.activity.BaseActivity;

import com.velviria.lib_code.R;

/**
 * 提问支付成功: shown after an ask to a teacher has been paid.
 */
public final class PayMasterSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.pay_master_success_activity;
    }

    @Override
    public void setToolbarTitle(TextView title) {
        title.setText(getString(R.string.pay_master_success_title));
    }
}
