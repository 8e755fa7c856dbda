// Stand-in for the sign-in SDK's title-bar back listener (login.ui.title.event.listener.BackClickListener):
// the back button closes the screen the title bar sits in.
package login.ui.title.event.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
    private final Context context;

    public BackClickListener(View titleBar, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            ((Activity) current).finish();
        }
    }
}
