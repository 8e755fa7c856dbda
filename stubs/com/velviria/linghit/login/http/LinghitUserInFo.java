// Stand-in for the login SDK's user info (com.velviria.linghit.login.http.LinghitUserInFo): the signed-in
// user as the sign-in server gives it: id, phone number and avatar URL.
package com.velviria.linghit.login.http;

import com.google.gson.annotations.SerializedName;

public class LinghitUserInFo {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("avatar")
    private String avatar;

    public LinghitUserInFo(String userId, String phone, String avatar) {
        this.userId = userId;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
