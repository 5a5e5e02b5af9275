/*
 * Robolectric tests of registration. register fills the name and password fields and clicks the
 * register button. The results are read from the "resume" SharedPreferences, which the test's
 * field opens under the same name the activity writes.
 */
package lwf.farmdefence.yszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import lwf.farmdefence.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhuceTest {

	private Zhuce zhuce = Robolectric.buildActivity(Zhuce.class).setup().get();
	private SharedPreferences resume = zhuce.getSharedPreferences("resume", Context.MODE_PRIVATE);

	private void register(String name, String pass) {
		((EditText) zhuce.findViewById(R.id.editText_MenuLogin_Juzi_Zhanghao)).setText(name);
		((EditText) zhuce.findViewById(R.id.editText_MenuLogin_Juzi_Mima)).setText(pass);
		zhuce.findViewById(R.id.zhuce).performClick();
	}

	@Test
	public void registrationStoresPlayerAndOpensMainMenu() {
		// Resetting the static coins means that reading 50 afterwards proves registration set them
		// through the Player constructor.
		Player.money = 0;
		register("小明", "123");
		assertEquals("小明", resume.getString("name", null));
		assertEquals("123", resume.getString("pass", null));
		assertEquals(1, resume.getInt("difficulty", 0));
		assertEquals(60, resume.getInt("health", 0));
		assertEquals(50, resume.getInt("money", 0));
		assertEquals(10, resume.getInt("timeBetweenLevels", 0));
		// The new player also becomes MainC's current player.
		assertEquals("小明", MainC.m_player.name);
		assertEquals(50, Player.money);
		assertEquals(MainMenu.class.getName(), shadowOf(zhuce).getNextStartedActivity().getComponent().getClassName());
		assertTrue(zhuce.isFinishing());
	}

	@Test
	public void emptyOrTakenNameIsRefusedAndBackCloses() {
		// A name of only a space is refused as empty, and nothing is stored.
		register(" ", "123");
		assertEquals("用户名或密码不能为空，请填写正确。", ShadowToast.getTextOfLatestToast());
		assertFalse(resume.contains("name"));

		// Seeding an existing name makes the same name a duplicate; the refusal stores no password
		// and keeps the activity open.
		resume.edit().putString("name", "小明").commit();
		register("小明", "456");
		assertEquals("该用户名已存在，请更改。", ShadowToast.getTextOfLatestToast());
		assertFalse(resume.contains("pass"));
		assertFalse(zhuce.isFinishing());

		// Back is consumed and closes registration.
		assertTrue(zhuce.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(zhuce.isFinishing());
	}
}
