package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velviria.lib_public.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void loadingAndFailureDialogsShowAndButtonsCallTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog loading = new LoadingDialog();
        loading.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.getDialog().isShowing());
        loading.dismiss();

        List<String> calls = new ArrayList<>();
        LoadFailedDialog.ConfirmListener listener = new LoadFailedDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        LoadFailedDialog failed = showFailed(activity, listener);
        assertEquals("failed", ((TextView) failed.requireView().findViewById(R.id.loadFailedMessageTv)).getText().toString());
        failed.requireView().findViewById(R.id.loadFailedConfirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed.isAdded());

        showFailed(activity, listener).requireView().findViewById(R.id.loadFailedCancelBtn).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    private static LoadFailedDialog showFailed(AppCompatActivity activity, LoadFailedDialog.ConfirmListener listener) {
        LoadFailedDialog dialog = new LoadFailedDialog();
        dialog.message = "failed";
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
