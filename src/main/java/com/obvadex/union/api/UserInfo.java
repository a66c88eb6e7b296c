/*
 * Holder for a logged-in user's session id, user id, names, login time and two tokens. All are
 * filled and read through setters and getters, with no checks.
 */
package com.obvadex.union.api;

public class UserInfo {

    private String sid;
    private String userId;
    private String token;
    private String userName;
    private String nickName;
    /**
     * The time is kept as a String, not a number, so no parsing happens here.
     */
    private String unixTime;
    private String tokenInner;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getTokenInner() {
        return tokenInner;
    }

    public void setTokenInner(String tokenInner) {
        this.tokenInner = tokenInner;
    }

    /**
     * Prints sid, the ids, the names and the time, but leaves out token and tokenInner, so logging
     * the object prints neither token.
     */
    @Override
    public String toString() {
        return "UserInfo{sid=" + sid + ", userId=" + userId + ", userName=" + userName
                + ", nickName=" + nickName + ", unixTime=" + unixTime + "}";
    }
}
