// Stand-in for the pay SDK's pay channel (com.linghit.pay.model.PayChannelModel), as the pay server lists it:
// id, mark (alipay_app, alipay_wap, wechat_app, wechat_h5, google_iap), name and icon URL.
package com.linghit.pay.model;

import com.google.gson.annotations.SerializedName;

public class PayChannelModel {
    private String id;
    private String mark;
    private String name;
    @SerializedName("icon_url")
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }
}
