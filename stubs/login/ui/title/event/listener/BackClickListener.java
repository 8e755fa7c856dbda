// Stand-in for the login UI library's title-bar back listener (login.ui.title.event.listener.BackClickListener):
// the back button of a login title bar closes the screen it is on.
package login.ui.title.event.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
    private final View titleBar;
    private final Context context;

    public BackClickListener(View titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Context c = context != null ? context : titleBar.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            ((Activity) c).onBackPressed();
        }
    }
}
