/*
 * Four verification stages; lowercase constants give lowercase name() text.
 */
package com.weltania.android.platform;

public enum PiStatus {
    unknown, verifying, verified, failed
}
