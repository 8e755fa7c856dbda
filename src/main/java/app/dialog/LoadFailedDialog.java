/*
 * Shows a failure message with confirm and cancel buttons inside the shared BaseDialogFragment.
 * createView reads message and wires both buttons, so message and listener have to be set before
 * the view is created.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velviria.lib_public.R;

import ui.base.dialog.BaseDialogFragment;

/**
 * 加载失败弹窗: the message with a retry and a cancel button, each told to the listener.
 */
public class LoadFailedDialog extends BaseDialogFragment {
    /**
     * These are plain fields, not fragment arguments, so they hold only for this instance; a null
     * message leaves the text empty.
     */
    public String message;
    public ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();

        void cancel();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.load_failed_dialog, parent, false);
        ((TextView) view.findViewById(R.id.loadFailedMessageTv)).setText(message);
        // Each button first dismisses the dialog and then calls the listener; with a null listener
        // it just closes.
        view.findViewById(R.id.loadFailedConfirmBtn).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        view.findViewById(R.id.loadFailedCancelBtn).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        return view;
    }

    @Override
    public void releaseViews() {
    }

    @Override
    public int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
