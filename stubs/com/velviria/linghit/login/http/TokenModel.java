// Stand-in for the login SDK's token model (com.velviria.linghit.login.http.TokenModel): what a sign-in
// gives, read from the decoded "data" of the sign-in reply: the user id, the access and refresh tokens and
// when the access token expires (epoch ms).
package com.velviria.linghit.login.http;

import com.google.gson.annotations.SerializedName;

public class TokenModel {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_at")
    private long expiresAt;

    public TokenModel(String userId, String accessToken, String refreshToken, long expiresAt) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
