// Stand-in for the crash screen of the maker's performance SDK (oms.mmc.performance.crash.UploadErrorActivity),
// which CrashHandler opens with the uncaught Throwable as extra "data": shows the error's text and its
// stack, and a close button (app.crash.CrashCloseListener) that finishes the screen.
package oms.mmc.performance.crash;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.crash.CrashCloseListener;

import oms.mmc.R;

public class UploadErrorActivity extends Activity {
    public TextView errorText;
    public Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        closeButton = new Button(this);
        closeButton.setText(R.string.crash_close);
        closeButton.setOnClickListener(new CrashCloseListener(this));
        root.addView(closeButton);

        errorText = new TextView(this);
        Object data = getIntent().getSerializableExtra("data");
        errorText.setText(data instanceof Throwable ? Log.getStackTraceString((Throwable) data) : "");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(errorText);
        root.addView(scroll);

        setContentView(root);
    }
}
