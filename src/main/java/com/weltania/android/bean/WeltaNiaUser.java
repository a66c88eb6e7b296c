/*
 * Immutable pair of a user id and a token, both fixed by the constructor.
 */
package com.weltania.android.bean;

public class WeltaNiaUser {
    private final String uid;
    private final String token;

    public WeltaNiaUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
