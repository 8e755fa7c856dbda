// Stand-in for the maker's UI library base dialog (ui.base.dialog.BaseDialogFragment): a
// DialogFragment whose view comes from createView and whose window takes the content size.
package ui.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.login.callback.LoginCallback;

public abstract class BaseDialogFragment extends DialogFragment {
    /** Told about the sign-in or pay steps that the dialog runs. */
    public LoginCallback callback;

    public abstract View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    public abstract void releaseViews();

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout();
    }

    /** Sizes the window to the content. */
    public void applyWindowLayout() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getContentWidth(), getContentHeight());
        }
    }

    @Override
    public void onDestroyView() {
        releaseViews();
        super.onDestroyView();
    }
}
