/*
 * Single-method callback that delivers one value of type T.
 */
package com.weltania.android.event;

public interface BRValueListener<T> {
    void onValue(T value);
}
