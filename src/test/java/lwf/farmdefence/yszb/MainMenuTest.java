/*
 * Robolectric test that the package's launch intent targets MainMenu, and that clicking its two
 * buttons starts Zhuce and then Shop.
 */
package lwf.farmdefence.yszb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherOpensMainMenuWhoseButtonsOpenZhuceAndShop() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so the layout and click
		// listeners exist before the clicks.
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, launch).setup().get();

		menu.findViewById(R.id.button_MainMenu_Zhuce).performClick();
		// getNextStartedActivity consumes the recorded intent, so the next check sees only the
		// Shop start.
		assertEquals(Zhuce.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.button_MainMenu_Chongzhi).performClick();
		assertEquals(Shop.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
