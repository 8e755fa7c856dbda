// Stand-in for the maker's app-parameters holder (com.params.app.AppParams): the parameters the
// host app sets at start (app id, sandbox) and whether ads are shown.
package com.params.app;

public final class AppParams {
    public AppParamItem config;
    public boolean showAd;

    public static final class Holder {
        public static final AppParams INSTANCE = new AppParams();
    }
}
