/*
 * A plain Dialog tied to the given activity; its content view, the loading_dialog layout, is set
 * in onCreate, so it is inflated when the dialog is first shown.
 */
package app.lib.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.velviria.lib_public.R;

/**
 * 加载中弹窗 (a plain Dialog, for the screens that hold one directly).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
    }
}
