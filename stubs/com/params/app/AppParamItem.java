// Stand-in for the maker's app-parameter entry (com.params.app.AppParamItem).
package com.params.app;

public final class AppParamItem {
    public String appId;
    public boolean sandbox;

    public AppParamItem(String appId, boolean sandbox) {
        this.appId = appId;
        this.sandbox = sandbox;
    }
}
