/*
 * Places an order with the union server. Every argument goes into one form, which is posted to
 * apiRoot plus "pay/order", and the JSON answer becomes a PayResponse. On failure only flagMsg
 * carries a reason. The other result fields are then null.
 */
package com.obvadex.union.request;

import com.obvadex.union.core.ServerUrls;
import com.obvadex.union.link.AbsSdkPlugin;
import com.obvadex.union.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向联运服务器下单
 */
public class PayRequestBuilder {

    public AbsSdkPlugin.PayResponse request(String userId, long appId, int price, String priceUnit, String orderId,
                                            String serverId, String roleId, String roleName, String serverName,
                                            String ext1, String ext2, int payFlag, int alipay, int wechat,
                                            int readPhone) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);
        params.put("appid", appId);
        params.put("price", price);
        params.put("priceunit", priceUnit);
        params.put("orderid", orderId);
        params.put("serverid", serverId);
        params.put("roleid", roleId);
        params.put("rolename", roleName);
        params.put("servername", serverName);
        params.put("ext1", ext1);
        params.put("ext2", ext2);
        params.put("payflag", payFlag);
        params.put("alipay", alipay);
        params.put("wechat", wechat);
        params.put("readphone", readPhone);
        JSONObject resp = HttpUtils.post(ServerUrls.apiRoot + "pay/order", params);
        // No reply from HttpUtils gives a failed response whose flagMsg is the literal "no
        // answer".
        if (resp == null) {
            return new AbsSdkPlugin.PayResponse(false, null, null, null, "no answer");
        }
        JSONObject data = resp.optJSONObject("data");
        // Both conditions must hold: code 0 and an object under data. For example, {"code":0}
        // without data still fails, with msg as the reason, or "" when msg is absent.
        if (resp.optInt("code", -1) != 0 || data == null) {
            return new AbsSdkPlugin.PayResponse(false, null, null, null, resp.optString("msg"));
        }
        // Success fields are read with optString, so any that are absent become "" rather than
        // null.
        return new AbsSdkPlugin.PayResponse(true, data.optString("paydata"), data.optString("orderid"),
                data.optString("ext"), data.optString("flagmsg"));
    }
}
