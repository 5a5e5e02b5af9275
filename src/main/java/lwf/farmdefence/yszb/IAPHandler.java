/*
 * Applies SMS billing results on the main thread, since the handler is bound to the main looper.
 * An init result closes the shop's progress dialog and shows its reason. A paid order credits the
 * coins of the offer whose paycode it carries.
 */
package lwf.farmdefence.yszb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;

import lwf.farmdefence.Player;

import mm.sms.purchasesdk.SMSPurchase;

public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;
	public static final int BILLING_FINISH = 10001;

	private Shop shop;

	public IAPHandler(Shop shop) {
		super(Looper.getMainLooper());
		this.shop = shop;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			shop.dismissProgressDialog();
			shop.initShow(SMSPurchase.getReason(msg.arg1));
		} else if (msg.what == BILLING_FINISH) {
			if (msg.arg1 == SMSPurchase.BILL_OK) {
				// The paycode's index in Shop.PAYCODES selects the matching offer label in
				// strJinbi.
				String gold = shop.strJinbi[Arrays.asList(Shop.PAYCODES).indexOf(msg.obj)];
				// Stripping 金币 leaves the number, so "3000金币" adds 3000.
				Player.money += Integer.parseInt(gold.replace("金币", ""));
				shop.showDialog("充值成功", "您已购买" + gold);
			} else {
				shop.showDialog("订购失败", SMSPurchase.getReason(msg.arg1));
			}
		}
	}
}
