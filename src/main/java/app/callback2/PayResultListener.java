package app.callback2;

import android.app.Activity;
import android.widget.Toast;

import f.k.b.b_2;
import app.pay.flow.i_2;

import g.p.b.o;

import org.jetbrains.annotations.NotNull;

public final class PayResultListener implements i_2 {
    public final Activity activity;
    public final b_2 payHandler;

    public PayResultListener(Activity activity, b_2 payHandler) {
        this.activity = activity;
        this.payHandler = payHandler;
    }

    @Override
    public void a(String error) {
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        this.payHandler.r();
    }

    @Override
    public void onSuccess(@NotNull String orderId) {
        if (orderId == null) {
            o.a("orderId");
            throw null;
        }
        Toast.makeText(activity, "" + orderId, Toast.LENGTH_SHORT).show();
        this.payHandler.p();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        this.payHandler.n();
    }
}
