/*
 * Plain stand-in of the WimiPay billing SDK's callback: no payment service is reached.
 */
package cn.wimipay.sdk;

public interface WimiPaymentCallback {
	void onBuyProductOK(String pBuyItemID, String pTradeID);

	void onBuyProductFailed(String pBuyItemID, String pErrorCode);
}
