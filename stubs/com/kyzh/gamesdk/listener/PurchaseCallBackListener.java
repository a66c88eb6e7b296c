// Stand-in for the 95you channel SDK's payment listener (outside code; not rebuilt).
package com.kyzh.gamesdk.listener;

public interface PurchaseCallBackListener {
    void onOrderId(String orderId);

    void onSuccess();

    void onFailure(int code, String error);

    void onCancel();

    void onComplete();
}
