/*
 * Main menu activity whose two buttons share one click handler: the registration button opens
 * Zhuce, and any other clicked view (here the top-up button) opens Shop.
 */
package lwf.farmdefence.yszb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 主菜单：注册与充值 */
public class MainMenu extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		findViewById(R.id.button_MainMenu_Zhuce).setOnClickListener(this);
		findViewById(R.id.button_MainMenu_Chongzhi).setOnClickListener(this);
	}

	public void onClick(View v) {
		startActivity(new Intent(this,
				v.getId() == R.id.button_MainMenu_Zhuce ? Zhuce.class : Shop.class));
	}
}
