// Stand-in for the maker's customer-service launcher (support.helper.ServiceLauncher): the
// customer-service chat is an outside service that is not rebuilt, so opening it tells the user
// that it is not available.
package support.helper;

import android.content.Context;
import android.widget.Toast;

import com.velviria.lib_public.R;

public final class ServiceLauncher {
    private ServiceLauncher() {
    }

    public static void openCustomerService(Context context) {
        if (context != null) {
            Toast.makeText(context, R.string.service_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
