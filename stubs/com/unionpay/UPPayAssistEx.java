// Stand-in for China UnionPay's mobile payment plug-in entry (UPPayAssistEx, shipped as a jar by UnionPay, in no
// public registry): startPayByJAR opens the plug-in's payment screen for a transaction number (tn) in the given
// server mode ("00" live, "01" test). The payment result comes back to the caller's onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class UPPayAssistEx {
    /** Request code of the payment screen. */
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /** Opens the payment screen; 0 when it was started, -1 when there was no transaction number. */
    public static int startPayByJAR(Context context, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        if (TextUtils.isEmpty(tn)) return -1;
        Intent intent = new Intent(context, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvider", sysProvider);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return 0;
    }
}
