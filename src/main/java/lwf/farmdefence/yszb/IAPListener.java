/*
 * Passes the billing SDK's two callbacks on to IAPHandler as messages, with the result code in
 * arg1 and, for billing, the paycode in obj.
 */
package lwf.farmdefence.yszb;

import android.content.Context;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

/** 计费结果交给IAPHandler，在主线程处理 */
public class IAPListener implements OnSMSPurchaseListener {

	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onInitFinish(int code) {
		iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
	}

	public void onBillingFinish(int code, String paycode) {
		iapHandler.obtainMessage(IAPHandler.BILLING_FINISH, code, 0, paycode).sendToTarget();
	}
}
