/*
 * Registers a player from a name and password typed on screen: it stores them with starting stats
 * in the resume preferences file, creates MainC.m_player and opens MainMenu. Only one account is
 * kept, because the name is checked against the single stored name and a new registration
 * overwrites it.
 */
package lwf.farmdefence.yszb;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import lwf.farmdefence.Player;

public class Zhuce extends Activity {

	EditText editText_Zhanghao;// 用户名
	EditText editText_Mima;// 密码
	Button button_OK;// 确定
	/**
	 * The resume preferences file, holding the one registered account and its starting stats.
	 */
	SharedPreferences userinfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuce);

		editText_Zhanghao = (EditText) findViewById(R.id.editText_MenuLogin_Juzi_Zhanghao);
		editText_Mima = (EditText) findViewById(R.id.editText_MenuLogin_Juzi_Mima);
		button_OK = (Button) findViewById(R.id.zhuce);

		userinfo = getApplicationContext().getSharedPreferences("resume", MODE_PRIVATE);		
		button_OK.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Both fields must contain a non-space character; for example, a name of three
				// spaces trims to length 0 and is rejected.
				if (editText_Zhanghao.getText().toString().trim().length() < 1
						|| editText_Mima.getText().toString().trim().length() < 1) {
					Toast.makeText(Zhuce.this, "用户名或密码不能为空，请填写正确。",
							Toast.LENGTH_SHORT).show();
				} else {
					
					// The duplicate check compares the trimmed name with the one stored name only.
					if(editText_Zhanghao.getText().toString().trim().equals(
							userinfo.getString("name", ""))){
						Toast.makeText(Zhuce.this, "该用户名已存在，请更改。",
								Toast.LENGTH_SHORT).show();	
					} else {
				
				        // Name and password are saved untrimmed, unlike the checked values, and
				        // each key is committed on its own. The starting stats (difficulty 1,
				        // health 60, money 50, timeBetweenLevels 10) match the values passed to
				        // the new Player below.
				        userinfo.edit().putString("name", editText_Zhanghao.getText().toString())
				        .commit();
				        userinfo.edit().putString("pass", editText_Mima.getText().toString())
				        .commit();
				        userinfo.edit().putInt("difficulty", 1).commit();
				        userinfo.edit().putInt("health", 60).commit();
				        userinfo.edit().putInt("money", 50).commit();
				        userinfo.edit().putInt("timeBetweenLevels", 10).commit();	
				       
				        // 用输入的用户名和密码生成新玩家
				        MainC.m_player = new Player(editText_Zhanghao.getText().toString(),
				        		                    editText_Mima.getText().toString(), 1, 60, 50,10);
			     		        
				        // 进入主菜单
			     	    Intent StartGame = new Intent(v.getContext(), MainMenu.class);
				        startActivity(StartGame);
				        finish();			        
					}



				}
				
			}
		});


	}
	/**
	 * Back closes the registration screen without saving anything.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
	
}
