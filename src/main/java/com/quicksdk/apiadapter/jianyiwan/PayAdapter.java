/*
 * Bridges the game's payment requests to EgSDK and turns EgSDK's results into QuickSDK pay
 * notifications. pay() stores the order id and OrderInfo on the one shared instance, builds a
 * PayInfo from the order and role, and hands it to EgSDK.invokePay. The listener's cancel, fail
 * and success callbacks then read that stored state through payCanceled, payFailed and
 * paySuccessed. Each pay() call overwrites those fields, so a late callback reports against
 * whichever order was started last.
 */
package com.quicksdk.apiadapter.jianyiwan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obvadex.union.api.EgSDK;
import com.obvadex.union.api.OnPayListener;
import com.obvadex.union.api.PayInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter
{
	private String logTag = ActivityAdapter.channelTag;
	/**
	 * Set by pay() and read later by the result callbacks and getOrderId; null until the first
	 * pay().
	 */
	private String orderId;
	private OrderInfo orderInfo;

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public void charge(Activity arg0, OrderInfo arg1, GameRoleInfo arg2) {
	}

	/**
	 * Joins a fixed base address, the configured channel type and the product code with slashes.
	 */
	public String getCallbackURL()
	{
		StringBuilder callbackBuilder = new StringBuilder();
		callbackBuilder.append("http://callback.sdk.quicksdk.net/callback/");
		callbackBuilder.append(AppConfig.getInstance().getChannelType());
		callbackBuilder.append("/");
		callbackBuilder.append(AppConfig.getInstance().getProductCode());
		return callbackBuilder.toString();
	}

	/**
	 * Prefixes the count only when it is not 1, so count 1 with name "Gold" gives "Gold" and count
	 * 5 gives "5Gold"; it needs orderInfo to have been set by pay().
	 */
	public String getGoodsDes() {
		return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
				+ orderInfo.getGoodsName();
	}

	/**
	 * Prefers the id passed to pay(); if that was null or empty, it falls back to the order's CP
	 * order id.
	 */
	public String getOrderId()
	{
		if (TextUtils.isEmpty(this.orderId)) {
			return this.orderInfo.getCpOrderID();
		}
		return this.orderId;
	}

	@Override
	public String getPayParams() {
		return null;
	}

	@Override
	public void pay(Activity activity, String orderId, String orderName,
			OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(this.logTag, "pay");
		// Stored before the null check, so payFailed sees the same null order and sends an empty
		// CP id.
		this.orderInfo = orderInfo;
		if (orderInfo == null) {
			Log.e(this.logTag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		this.orderId = orderId;
		try {
			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
			PayInfo payInfo = new PayInfo();
			payInfo.setProductId(orderInfo.getGoodsID());
			payInfo.setProductName(orderInfo.getGoodsName());
			Log.d(this.logTag, "setProductId == " + payInfo.getProductId());
			Log.d(this.logTag, "setProductName == " + payInfo.getProductName());
			// The same resolved id goes into both setOrderId and setExt1 below.
			String orderIds = getOrderId();
			// The amount is passed through Utiles.dealMoneyToFenWithInteger before it becomes the
			// price; both values are logged below so they can be compared.
			payInfo.setPrice(Utiles.dealMoneyToFenWithInteger(orderInfo.getAmount()
					)
					);
			int priceUnitId = 0;
			payInfo.setPriceUnit(priceUnitId);
			payInfo.setOrderId(orderIds);
			// A null gameRoleInfo throws here and lands in the catch, which reports a failure for
			// this order.
			payInfo.setServerId(gameRoleInfo.getServerID());
			payInfo.setServerName(gameRoleInfo.getServerName());
			payInfo.setRoleId(gameRoleInfo.getGameRoleID());
			payInfo.setRoleName(gameRoleInfo.getGameRoleName());
			payInfo.setRoleLevel(gameRoleInfo.getGameRoleLevel());
			payInfo.setExt1(orderIds);
			Log.d(this.logTag, " orderInfo.getAmount() == " + orderInfo.getAmount());
			Log.d(this.logTag, " payInfo.getPrice() == " + payInfo.getPrice());
			EgSDK.invokePay(activity, payInfo, new OnPayListener()
			{
				@Override
				public void onPayCancel() {
					PayAdapter.this.payCanceled();
				}

				@Override
				public void onPayFailed(String reason) {
					// A null or empty reason is forwarded as an empty string.
					PayAdapter.this
							.payFailed(TextUtils.isEmpty(reason) ? ""
									: reason);
				}

				@Override
				public void onPaySuccess(Bundle extra) {
					PayAdapter.this.paySuccessed();
				}
			});
		} catch (Exception e) {
			// Any exception while building or submitting the request is reported under PAY and
			// then turned into a failure notification.
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	public void payCanceled()
	{
		Log.d(this.logTag, "pay canceled");
		// Nothing is sent when no pay notifier is registered; the same check guards every notifier
		// call here.
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
	}

	public void payFailed(String msg)
	{
		Log.e(this.logTag, "pay failed: " + msg);
		// no order may have been stored yet when pay() is called without order info
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), msg == null ? "" : msg,
					"");
	}

	/**
	 * th.getMessage() may be null and is passed on as is, unlike payFailed(String), which maps
	 * null to "".
	 */
	public void payFailed(Throwable th)
	{
		Log.e(this.logTag, "pay failed");
		SdkAdapter.printThrowableInfo(th);
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), th.getMessage(), "");
	}

	public void paySuccessed()
	{
		Log.d(this.logTag, "pay success");
		// Uses the raw id given to pay(), not the getOrderId fallback, so it can be null or empty
		// here.
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK.getInstance().getPayNotifier().onSuccess(this.orderId, this.orderInfo.getCpOrderID(), this.orderInfo.getExtrasParams());
	}
	
	/**
	 * The instance is created once, when this holder class is first loaded by getInstance.
	 */
	static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {
		}
	}
}
