// Stand-in for UnionPay's payment screen (com.unionpay.uppay.PayActivity). Payment is not rebuilt: the screen
// answers unpaid, as when the user leaves it (result "pay_result" = "cancel"), and closes.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
