/*
 * main() hands its arguments to the Robolectric run through the startapp.args system property,
 * because JUnitCore creates the test instance itself and passes no arguments. launch() parses
 * them, starts the screen, and lets the network and the main looper settle. It then prints the
 * decor view and every dialog still showing through the recursive dump(). The local API is stopped
 * in a finally block so it stops even when the start throws, and main() exits 0 only when the run
 * succeeded.
 */
package com.velviria.lib_code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localapi.LocalApi;
import localapi.Net;

/**
 * "Start the app" under Robolectric: the Application from the manifest, the local API stand-in
 * on a free loopback port, then the launcher activity (or the activity given, with its extras),
 * and prints the screen's view tree with its texts. See the README for the command.
 * Arguments: [activity class] [--es key value] [--ei key int] [--ez key bool] ...; an extra whose
 * key starts with "intentValueKey." goes into the bundle the app's screens read (ActivityNavigator).
 * Not matched by Surefire's default includes (no *Test suffix), so it runs only when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String LAUNCHER = "cn.lannoro.lib_code.activity.MainActivity";

    @Test
    public void launch() throws Exception {
        // A missing or blank property gives no arguments. Otherwise the arguments are split on
        // runs of whitespace, so a value cannot contain spaces.
        String[] args = System.getProperty("startapp.args", "").trim().isEmpty()
                ? new String[0] : System.getProperty("startapp.args").trim().split("\\s+");
        LocalApi api = LocalApi.start();
        try {
            // A first argument that does not start with "--" names the activity class and the
            // option triples start after it. Otherwise the launcher is used and the triples start
            // at 0.
            String name = args.length > 0 && !args[0].startsWith("--") ? args[0] : LAUNCHER;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            Bundle bundle = new Bundle();
            // Options come in triples of flag, key and value, and the i + 2 < length bound drops
            // an incomplete trailing triple. Example: "X --es intentValueKey.productId 1001 --ez
            // open true" puts productId=1001 into the bundle and open=true straight on the intent.
            for (int i = args.length > 0 && !args[0].startsWith("--") ? 1 : 0; i + 2 < args.length; i += 3) {
                String key = args[i + 1];
                String value = args[i + 2];
                Bundle target = key.startsWith("intentValueKey.") ? bundle : null;
                if (target != null) key = key.substring("intentValueKey.".length());
                switch (args[i]) {
                    case "--ei": if (target != null) target.putInt(key, Integer.parseInt(value)); else intent.putExtra(key, Integer.parseInt(value)); break;
                    case "--el": if (target != null) target.putLong(key, Long.parseLong(value)); else intent.putExtra(key, Long.parseLong(value)); break;
                    case "--ez": if (target != null) target.putBoolean(key, Boolean.parseBoolean(value)); else intent.putExtra(key, Boolean.parseBoolean(value)); break;
                    // Any other flag, --es included, stores the value as a string.
                    default: if (target != null) target.putString(key, value); else intent.putExtra(key, value);
                }
            }
            // The bundle is attached only when some key had the prefix, so screens that don't read
            // it get no empty extra.
            if (!bundle.isEmpty()) intent.putExtra("intentValueKey", bundle);
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
            Net.settle();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Started " + activity.getClass().getName() + " in " + activity.getApplication().getClass().getName()
                    + " (local API at " + api.base() + ")");
            dump(activity.getWindow().getDecorView(), "");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.getWindow() != null) {
                    System.out.println("Dialog " + dialog.getClass().getName() + ":");
                    dump(dialog.getWindow().getDecorView(), "  ");
                }
            }
        } finally {
            api.stop();
        }
    }

    private static void dump(View v, String indent) {
        // A gone view is skipped together with its whole subtree, while invisible views are
        // printed with a mark.
        if (v.getVisibility() == View.GONE) return;
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        // only ids from resources have a name (generated ones are small numbers)
        String id = v.getId() > 0x00ffffff ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + (v.getVisibility() == View.INVISIBLE ? " (invisible)" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    public static void main(String[] args) {
        java.util.logging.LogManager.getLogManager().reset(); // the app's HTTP body log would drown the tree
        System.setProperty("startapp.args", String.join(" ", args));
        Result r = JUnitCore.runClasses(StartApp.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        // The exit code lets a calling script see whether the launch threw.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
