/*
 * Sample screen that drives the analytics SDK. It turns on debug mode, initializes the SDK with an
 * app key, and maps each button to one tracking call with fixed sample values. Initialization in
 * onCreate comes before any button can fire a tracking call. The exit button shuts the SDK down
 * and finishes the activity, which then ends the process in onDestroy.
 */
package com.example.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.reyun.common.ReYunConst;
import com.reyun.sdk.ReYun;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initialization, so the debug flag is already on when the SDK starts.
		ReYunConst.DebugMode = true;
		setContentView(R.layout.activity_main);
		findViewById(R.id.main_login).setOnClickListener(this);
		findViewById(R.id.main_register).setOnClickListener(this);
		findViewById(R.id.main_pay).setOnClickListener(this);
		findViewById(R.id.main_event).setOnClickListener(this);
		findViewById(R.id.main_quest).setOnClickListener(this);
		findViewById(R.id.main_exit).setOnClickListener(this);
		findViewById(R.id.main_economy).setOnClickListener(this);

		ReYun.initWithKeyAndChannelId(getApplicationContext(),"YOUR_APP_KEY");
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process once finished, so nothing started by the app outlives this activity.
		if (isFinishing()) {
			System.exit(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		// Any view without a case here falls through and does nothing.
		switch(v.getId()){
		case R.id.main_register:
			ReYun.setRegisterWithAccountID("123456", ReYun.AccountType.ANONYMOUS.name(),ReYun.Gender.F, 18, "wudongqiankun");
			break;
		case R.id.main_login:
			ReYun.setLoginWithAccountID("222222", 30, "xiaoaojianghu", "lol");
			
			break;
		case R.id.main_pay:
			//PaymentStart,创建订单
            ReYun.setPaymentStart("liushuihao", "paymentType", "currencyType", 100.00f, 100.0f, "name", 100);
            //Payment,支付完成
            ReYun.setPayment("liushuihao", "paymentType", "currencyType", 100.00f, 100.0f, "name", 100,18);
			break;
		case R.id.main_quest:
			ReYun.setQuest("1", ReYun.QuestStatus.a, "1", 0);
			break;
		case R.id.main_event:
			ReYun.setEvent("aaa", null);
            
			break;
		case R.id.main_exit:
			// The SDK is shut down before finish(), so the process exit in onDestroy comes after
			// it.
			ReYun.exitSdk();
			finish();
			break;
		case R.id.main_economy:
			 ReYun.setEconomy("复活币", 10L, 200f, 16);
			break;
		}
	}
}
