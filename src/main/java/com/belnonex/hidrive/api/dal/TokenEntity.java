package com.belnonex.hidrive.api.dal;

/**
 * An OAuth2 token of the session; alias is the user name that names the user directory.
 */
public class TokenEntity {

    private final String accessToken;
    private final String refreshToken;
    private final String userId;
    private final String alias;
    private final long expiresAt;

    public TokenEntity(String accessToken, String refreshToken, String userId, String alias, long expiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.alias = alias;
        this.expiresAt = expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getExpiresAt() {
        return expiresAt;
    }
}
