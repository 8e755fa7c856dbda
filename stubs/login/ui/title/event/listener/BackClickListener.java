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
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            ((Activity) c).finish();
        }
    }
}
