/*
 * Holds the main activity so that each onConfigLoaded can hand it to the static
 * MainActivity.refreshCeSuanTab.
 */
package app.module.code.callback;

import app.config.ConfigReader;

import cn.lannoro.lib_code.activity.MainActivity;

/**
 * Told when new online parameters are stored: the main screen shows or hides its CeSuan tab again.
 */
public final class ConfigCallback implements ConfigReader.Listener {
    public final MainActivity activity;

    public ConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigLoaded() {
        MainActivity.refreshCeSuanTab(activity);
    }
}
