// Stand-in for the carrier's SMS billing SDK, which no registry serves: only the callbacks that SMSPurchase makes.
package mm.sms.purchasesdk;

public interface OnSMSPurchaseListener {

	/** Init finished with a result code of SMSPurchase. */
	void onInitFinish(int code);

	/** Billing of paycode finished with a result code of SMSPurchase. */
	void onBillingFinish(int code, String paycode);
}
