/*
 * Immutable pairing of an outcome code and a message; WeltaNiaApi builds a new one for each
 * outcome instead of changing an existing one.
 */
package com.weltania.android.bean;

public class WeltaNiaState {
    public enum Code { success, cancel, failure }

    private final Code code;
    private final String msg;

    public WeltaNiaState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Code getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
