// Stand-in for the carrier's SMS billing SDK, which no registry serves: it sends no SMS and
// bills nothing, so every order answers unpaid.
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {

	public static final int INIT_OK = 100;
	public static final int INIT_NO_APPINFO = 101;
	public static final int BILL_OK = 102;
	public static final int BILL_UNPAID = 103;

	private static SMSPurchase instance;
	private String appId;
	private String appKey;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		boolean given = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
		listener.onInitFinish(given ? INIT_OK : INIT_NO_APPINFO);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
		listener.onBillingFinish(BILL_UNPAID, paycode);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "成功";
		case INIT_NO_APPINFO:
			return "未设置应用信息";
		default:
			return "未付费，计费服务不可用";
		}
	}
}
