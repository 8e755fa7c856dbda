// Stand-in for the login SDK's input checks (lib.account.helper.util.ToastUtil): checkPhone / checkCode tell
// whether a phone number or SMS code has the right form and show a toast when not; setLoginType records how
// the user signs in.
package lib.account.helper.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velviria.lib_public.R;

import app.base.App;

public final class ToastUtil {
    private ToastUtil() {
    }

    /** A mainland number is 11 digits starting with 1; another country's is its code and number, 6 to 20 digits. */
    public static boolean checkPhone(Activity activity, boolean isChina, String phone) {
        boolean ok = phone != null && (isChina ? phone.matches("1\\d{10}") : phone.matches("\\d{6,20}"));
        if (!ok) {
            show(activity, R.string.xl_login_phone_error);
        }
        return ok;
    }

    /** An SMS code is 4 to 6 digits. */
    public static boolean checkCode(Activity activity, boolean isChina, String code) {
        boolean ok = code != null && code.matches("\\d{4,6}");
        if (!ok) {
            show(activity, R.string.xl_login_check_code_error);
        }
        return ok;
    }

    public static void setLoginType(String type) {
        App.getInstance().getSharedPreferences("login_sdk_state", Context.MODE_PRIVATE).edit()
                .putString("login_type", type).commit();
    }

    private static void show(Activity activity, int resId) {
        Context context = activity != null ? activity : App.getInstance();
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
