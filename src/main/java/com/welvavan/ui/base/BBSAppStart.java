/*
 * Startup screen: onCreate shows the start layout and posts message 1 to AppStartHandler with a
 * 2000 ms delay, and goToHome opens HomeActivity at index 0.
 */
package com.welvavan.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welvavan.resources.LayoutIds;
import com.welvavan.ui.home.HomeActivity;

/**
 * 类说明：程序入口
 */
public class BBSAppStart extends Activity {
	protected Intent intent;
	protected Handler handler = new AppStartHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();

		setContentView(LayoutIds.activity_app_start);
		int rootFlag = getIntent()
						.getIntExtra("rootFlag",
										1);
		handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
	}

	protected void goToHome() {
		Intent in = new Intent();
		in.putExtra("currentIdx", 0);
		in.setClass(this, HomeActivity.class);
		startActivity(in);
		// Finishing removes this screen from the back stack, so pressing back from home does not
		// return here.
		finish();
	}
}
