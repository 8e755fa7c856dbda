/*
 * Stand-in for the online parameter server: GET https://generalapi.example/app/parameter?appid=APPID.
 * Reply: the JSON object in data/config.json, one entry per online parameter, name -> value. The app reads each
 * value as text (ConfigReader.getString(ctx, name, default)): a JSON string as it is, any other value as its
 * JSON text. So znqc_online_is_show_cesuan_tab "true" shows the fortune tab (MainActivity), privacyStatus
 * {"enableCancelExit":[...],"hideDialog":[...]} and booleanConfig {"openCountryCode":bool} are parsed again by
 * MainActivity and LoginDialog, mmc_qpm_open lists the monitors ("start、net、crash", AppInfo, NetworkInterceptor),
 * and the entry under a blank name, the name CeOrderListActivity reads it by, is the reading-orders web page its
 * first tab loads.
 */
package localapi;

public final class ConfigRoutes implements LocalApi.Area {
    private final String config = LocalApi.data("config.json");

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/app/parameter", req -> LocalApi.Reply.json(config));
    }
}
