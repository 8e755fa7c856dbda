/*
 * Receives the channel list answer, finds the channel RecyclerView inside the dialog's view, and
 * replaces its adapter's channel list before asking it to redraw. If any piece along the way is
 * missing (answer, list, view, RecyclerView or adapter), the call ends quietly.
 */
package app.pay.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.linghit.pay.model.PayChannelModel;
import com.linghit.pay.model.ResultModel;
import com.velviria.lib_code.R;

import app.adapter.PayChannelAdapter;
import app.pay.core.ApiCallback;

/**
 * 支付渠道: puts the pay server's channel list into a pay dialog's channel adapter (the one in payDialogBtnGroup).
 * Nothing is shown when the list could not be loaded or the dialog is gone.
 */
public class PayChannelCallback implements ApiCallback {

    public final Fragment dialog;

    public PayChannelCallback(Fragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object data) {
        // The cast is unchecked: data must be a ResultModel of PayChannelModel or null.
        ResultModel<PayChannelModel> result = (ResultModel<PayChannelModel>) data;
        // getView is null before the fragment's view exists and after it is destroyed, which is
        // how a closed dialog is detected.
        View view = dialog.getView();
        if (result == null || result.getList() == null || view == null) {
            return;
        }
        RecyclerView group = (RecyclerView) view.findViewById(R.id.payDialogBtnGroup);
        PayChannelAdapter adapter = group != null ? (PayChannelAdapter) group.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        // The list is replaced, not merged; notifyDataSetChanged rebinds every row.
        adapter.channels = result.getList();
        adapter.notifyDataSetChanged();
    }
}
