/*
 * Presents a list of ten gold-coin recharge options and starts an SMS purchase for the one tapped,
 * using the SMS purchase SDK instance held in the static purchase field. onCreate builds the list
 * through initView and getListData, registers the app info and an IAPListener with the SDK, then
 * shows a wait dialog. Tapping row n stores the matching pay code in mPaycode and calls order,
 * which hands that code to smsOrder. The back key and onDestroy write Player.money into the GOLD
 * preferences file, and the back key then returns to MainMenu.
 */
package lwf.farmdefence.yszb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lwf.farmdefence.Player;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class Shop extends Activity {
	// 读取与要修改APPID APPKEY
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	// 要修改的资费代码
	private static final String LEASE_PAYCODE01 = "30000876595301";
	private static final String LEASE_PAYCODE02 = "30000876595302";
	private static final String LEASE_PAYCODE03 = "30000876595303";
	private static final String LEASE_PAYCODE04 = "30000876595304";
	private static final String LEASE_PAYCODE05 = "30000876595305";
	private static final String LEASE_PAYCODE06 = "30000876595306";
	private static final String LEASE_PAYCODE07 = "30000876595307";
	private static final String LEASE_PAYCODE08 = "30000876595308";
	private static final String LEASE_PAYCODE09 = "30000876595309";
	private static final String LEASE_PAYCODE10 = "30000876595310";
	private static final String LEASE_PAYCODE = "30000876595301";
	/**
	 * The same ten codes in list order, so PAYCODES[i] goes with strChongzhi[i] and strJinbi[i].
	 */
	static final String[] PAYCODES = { LEASE_PAYCODE01, LEASE_PAYCODE02,
			LEASE_PAYCODE03, LEASE_PAYCODE04, LEASE_PAYCODE05, LEASE_PAYCODE06,
			LEASE_PAYCODE07, LEASE_PAYCODE08, LEASE_PAYCODE09, LEASE_PAYCODE10 };

	private final String TAG = "Shop";
	/**
	 * Name of the preferences file that the coin balance is written to when leaving the shop.
	 */
	public static final String MYPREFS = "GOLD";
	public static final int ITEM0 = 1;
	private SharedPreferences mSharedPreferencesCoins;
	/**
	 * Set with getInstance in onCreate; order relies on it, so order must not run before onCreate
	 * has assigned it.
	 */
	public static SMSPurchase purchase;
	private Context context;
	/**
	 * Pay code that the next order call sends; it starts as the saved value from readPaycode and
	 * each list tap overwrites it.
	 */
	private String mPaycode;
	private EditText mPaycodeView;
	/**
	 * Key under which savePaycode and readPaycode keep the pay code in the data preferences file.
	 */
	private static final String PAYCODE = "Paycode";
	private Button closeBtn = null;
	private ProgressDialog mProgressDialog;

	/**
	 * Row labels for the list, one per pay code and in PAYCODES order; getListData sizes the list
	 * from this array.
	 */
	String[] strChongzhi = { "10金币(0.1元)", "200金币(2元)", "500金币(5元)",
			"1000金币(10元)", "1500金币(15元)", "2000金币(20元)", "2500金币(25元)",
			"2600金币(26元)", "2700金币(27元)", "3000金币(30元)" };
	String[] strJinbi = { "10金币", "200金币", "500金币", "1000金币",
			"1500金币", "2000金币", "2500金币", "2600金币", "2700金币", "3000金币" };
	private TextView title = null;

	private ListView lvCharge;

	private Button billButton01;
	private Button billButton02;
	private Button billButton03;
	private Button billButton04;
	private Button billButton05;
	private Button billButton06;
	private IAPListener mListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.charge);
		initView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Button returnbutton = (Button) findViewById(R.id.head_left_btn);
		returnbutton.setOnClickListener(new Button.OnClickListener() {
			// 监听返回按钮事件
			public void onClick(View v) {
				mSharedPreferencesCoins = getSharedPreferences(MYPREFS,
						MODE_PRIVATE);
				SharedPreferences.Editor editor = mSharedPreferencesCoins.edit();
				// Writes the current Player.money under KEY_GOLD before leaving for MainMenu.
				editor.putInt("KEY_GOLD", Player.money);
				editor.commit();
				Intent intent = new Intent();
				intent.setClass(Shop.this, MainMenu.class);
				startActivity(intent);
				finish();
			}
		});
		// 返回按钮
		Button backButton = (Button) findViewById(R.id.head_left_btn);
		backButton.setOnClickListener(new Button.OnClickListener() {
			// 监听返回按钮事件
			public void onClick(View v) {
				Intent mainMenu =new Intent(Shop.this,MainMenu.class);
				startActivity(mainMenu);
				finish();
			}
		});

		// Built before the SDK calls, so showProgressDialog at the end of onCreate only has to
		// show it.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		// The handler and listener are created before smsInit because both the init call and every
		// later smsOrder call report through mListener.
		IAPHandler iapHandler = new IAPHandler(this);
		mPaycode = readPaycode();
		mListener = new IAPListener(this, iapHandler);
		purchase = SMSPurchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.smsInit(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The wait dialog stays up until dismissProgressDialog is called; this class never calls
		// it itself.
		showProgressDialog();
	}

	/** 初始化控件 */
	public void initView() {
		closeBtn = (Button) findViewById(R.id.head_left_btn);
		title = (TextView) findViewById(R.id.head_title_textview);
		title.setText("充        值");

		// The row layout binds key img to the image view and key msg to the text view, matching
		// the maps built by getListData.
		lvCharge = (ListView) findViewById(R.id.internal_webview);

		List<HashMap<String, Object>> mListData = getListData();
		// 创建适配器
		SimpleAdapter adapter = new SimpleAdapter(Shop.this, // Context上下文
				mListData,// 数据源
				R.layout.list_item_charge,// 布局

				// 动态数组与ImageItem对应的子项
				new String[] { "img", "msg" },

				// 图像与文字控件的ID
				new int[] { R.id.imageView_List_Item_GameList,
						R.id.textView_List_Item_GameList }

		);
		lvCharge.setAdapter(adapter);
		lvCharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position maps straight onto a pay code: tapping row 2 (500金币(5元)) sets
				// LEASE_PAYCODE03 and orders it. Positions outside 0 to 9 match no case, so
				// nothing is ordered.
				switch (position) {
				case 0:
					mPaycode = LEASE_PAYCODE01;
					order(Shop.this, mListener);
					break;
				case 1:
					mPaycode = LEASE_PAYCODE02;
					order(Shop.this, mListener);
					break;
				case 2:
					mPaycode = LEASE_PAYCODE03;
					order(Shop.this, mListener);
					break;
				case 3:
					mPaycode = LEASE_PAYCODE04;
					order(Shop.this, mListener);
					break;
				case 4:
					mPaycode = LEASE_PAYCODE05;
					order(Shop.this, mListener);
					break;
				case 5:
					mPaycode = LEASE_PAYCODE06;
					order(Shop.this, mListener);
					break;
				case 6:
					mPaycode = LEASE_PAYCODE07;
					order(Shop.this, mListener);
					break;
				case 7:
					mPaycode = LEASE_PAYCODE08;
					order(Shop.this, mListener);
					break;
				case 8:
					mPaycode = LEASE_PAYCODE09;
					order(Shop.this, mListener);
					break;
				case 9:
					mPaycode = LEASE_PAYCODE10;
					order(Shop.this, mListener);
					break;
				case -1:
					break;
				}
			}
		});
	}

	/**
	 * Orders whatever mPaycode holds at call time and reports through mListener; SDK exceptions
	 * are printed and swallowed, so the caller gets no failure signal.
	 */
	public void order(Context context, OnSMSPurchaseListener listener) {
		try {
			purchase.smsOrder(context, mPaycode, mListener, "test");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 显示等待对话框 */
	private void showProgressDialog() {
		// Builds the dialog if it does not exist yet, and skips show when it is already visible,
		// so repeated calls do not stack dialogs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}

	}

	/** 对话框消失 */
	public void dismissProgressDialog() {
		// Does nothing when the dialog was never created or is already hidden.
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * commit writes synchronously, so a readPaycode that follows sees the new value.
	 */
	private void savePaycode(String paycode) {
		SharedPreferences shareData = this.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = shareData.edit();
		sharedata.putString(PAYCODE, paycode);
		sharedata.commit();

	}

	/** 读取支付代码 */
	private String readPaycode() {
		SharedPreferences shareData = this.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// Falls back to the first pay code when nothing has been saved yet.
		return shareData.getString(PAYCODE, LEASE_PAYCODE01);
	}

	/**
	 * Takes the trimmed text of mPaycodeView, persists it and makes it the code that the next
	 * order uses; does nothing while mPaycodeView is null.
	 */
	private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			if (null != mPaycodeView) {
				String paycode = mPaycodeView.getText().toString().trim();
				// 保存输入的支付代码
				savePaycode(paycode);
				mPaycode = paycode;
			}

		}

	};

	/**
	 * Shows the initialization result as a long toast, prefixed with 初始化.
	 */
	void initShow(String msg) {
		Toast.makeText(context, "初始化：" + msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Modal message with a single OK button that only dismisses it; a null msg is shown as
	 * Undefined error.
	 */
	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}	

	@Override
	protected void onDestroy() {
		

		// Stores Player.money under KEY_COINS in the GOLD file each time the activity is
		// destroyed.
		mSharedPreferencesCoins = getSharedPreferences(MYPREFS,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferencesCoins.edit();
		editor.putInt("KEY_COINS", Player.money);
		editor.commit();
		// ////存储数据////////////////
		super.onDestroy();
	}

	/**
	 * Makes one map per label in strChongzhi, all with the same chongzhi_0 image; the ten labels
	 * give ten rows at positions 0 to 9.
	 */
	public List<HashMap<String, Object>> getListData() {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < strChongzhi.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("img", R.drawable.chongzhi_0);
			map.put("msg", strChongzhi[i]);
			list.add(map);
		}
		return list;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the balance, opens MainMenu and finishes, and returning true stops the
		// default back handling. Menu is consumed with no action, and every other key goes to the
		// default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mSharedPreferencesCoins = getSharedPreferences(MYPREFS,
					MODE_PRIVATE);
			SharedPreferences.Editor editor = mSharedPreferencesCoins.edit();
			editor.putInt("KEY_COINS", Player.money);
			editor.commit();
			// ////存储数据////////////////
			Intent mainMenu = new Intent(Shop.this, MainMenu.class);
			startActivity(mainMenu);
			finish();
		    return true;
		}else if(keyCode==KeyEvent.KEYCODE_MENU){
			return true;
			
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
