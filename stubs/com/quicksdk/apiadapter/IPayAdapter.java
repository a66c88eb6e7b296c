// Stand-in for the QuickSDK host's pay adapter interface (outside code; not rebuilt).
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();

    void pay(Activity activity, String orderId, String orderName, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
