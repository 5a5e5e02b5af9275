/*
 * Robolectric tests of the top-up activity: its startup state, ordering offers through the SMS
 * billing SDK, and leaving it. Each test gets a fresh Shop that has run only create(). orderAt
 * sets the coins to 50 and clicks an offer. It then drains the main looper so that the IAPHandler
 * message posted by the billing callback runs before the latest alert dialog is read. Player.money
 * is static, so each test sets it before asserting on it.
 */
package lwf.farmdefence.yszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import lwf.farmdefence.Player;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private ActivityController<Shop> controller = Robolectric.buildActivity(Shop.class).create();
	private Shop shop = controller.get();

	private AlertDialog orderAt(int position) {
		// A fixed starting balance lets the credit be checked: 50 plus the 3000 of offer 9 gives
		// 3050.
		Player.money = 50;
		((ListView) shop.findViewById(R.id.internal_webview)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void opensWithTitleOffersAndClosesWaitDialogOnInit() {
		assertEquals("充        值", ((TextView) shop.findViewById(R.id.head_title_textview)).getText().toString());
		assertEquals(10, ((ListView) shop.findViewById(R.id.internal_webview)).getAdapter().getCount());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, shop.getRequestedOrientation());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The wait dialog stays open until idling the looper lets the queued init result be
		// handled.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("初始化：成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidOrderShowsFailureAndKeepsMoney() {
		// The billing SDK used here answers every order BILL_UNPAID, so IAPHandler's failure
		// branch runs and adds no coins.
		AlertDialog dialog = orderAt(1);
		assertTrue(dialog.isShowing());
		assertEquals("订购失败", shadowOf(dialog).getTitle().toString());
		assertEquals(50, Player.money);
	}

	@Test
	public void paidOrderAddsThatOffersGold() {
		String[] ordered = new String[1];
		// Replacing the static Shop.purchase with a subclass that answers BILL_OK records the
		// paycode sent and drives the crediting branch.
		Shop.purchase = new SMSPurchase() {
			@Override
			public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
				ordered[0] = paycode;
				listener.onBillingFinish(BILL_OK, paycode);
			}
		};
		AlertDialog dialog = orderAt(9);
		assertEquals("30000876595310", ordered[0]);
		assertEquals(3050, Player.money);
		assertEquals("您已购买3000金币", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void leavingSavesCoinsAndOpensMainMenu() {
		Player.money = 123;
		assertTrue(shop.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// The menu key is consumed but starts nothing.
		assertNull(shadowOf(shop).getNextStartedActivity());
		assertTrue(shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Back saves the static coin count under KEY_COINS in the MYPREFS preferences before
		// returning to the menu.
		assertEquals(123, shop.getSharedPreferences(Shop.MYPREFS, Context.MODE_PRIVATE).getInt("KEY_COINS", 0));
		assertEquals(MainMenu.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shop.isFinishing());

		// A second Shop checks that the header's left button leaves the same way as Back.
		Shop other = Robolectric.buildActivity(Shop.class).create().get();
		other.findViewById(R.id.head_left_btn).performClick();
		assertEquals(MainMenu.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}
}
