/*
 * Lets the user toggle sound and vibration for new messages, open the storage card screen, send
 * feedback and log out. Every row click goes through onClick. The two toggles flip their checkbox
 * and pass the new state to NotifyService, and the download folder shown is read again from
 * StoragePathManager on every resume.
 */
package com.welvavan.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.data.UserManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.NotifyService;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.AccountStore;

/**
 * 设置：新消息响铃、振动，下载目录（存储卡），意见反馈，退出登录
 */
public class SettingsActivity extends HTBaseActivity implements View.OnClickListener {

	private CheckBox soundCheck;
	private CheckBox vibrationCheck;
	private TextView downloadPathText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_settings);
		setHeaderTitle("设置");

		soundCheck = (CheckBox) findViewById(ViewIds.msg_sound);
		// The checkboxes start from NotifyService's stored state, and onClick keeps the two in
		// step.
		soundCheck.setChecked(NotifyService.getInstance().isSoundOn());
		vibrationCheck = (CheckBox) findViewById(ViewIds.vibration);
		vibrationCheck.setChecked(NotifyService.getInstance().isVibrationOn());
		downloadPathText = (TextView) findViewById(ViewIds.current_download_path);

		// The rows, not the checkboxes, get the listener, so onClick flips the checkbox itself.
		findViewById(ViewIds.rlv_sound).setOnClickListener(this);
		findViewById(ViewIds.rlv_vibration).setOnClickListener(this);
		findViewById(ViewIds.rlv_download_path).setOnClickListener(this);
		findViewById(ViewIds.tv_feedback).setOnClickListener(this);
		View logout = findViewById(ViewIds.tv_logout);
		logout.setOnClickListener(this);
		// Logging out is offered only while someone is logged in.
		logout.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The folder may have been changed on the storage card screen.
		downloadPathText.setText(StoragePathManager.getDownloadDir());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.rlv_sound) {
			// The checkbox is flipped first and its new state is what NotifyService stores; a
			// checked box becomes unchecked and sound is turned off.
			soundCheck.setChecked(!soundCheck.isChecked());
			NotifyService.getInstance().setSoundOn(soundCheck.isChecked());
		} else if (id == ViewIds.rlv_vibration) {
			vibrationCheck.setChecked(!vibrationCheck.isChecked());
			NotifyService.getInstance().setVibrationOn(vibrationCheck.isChecked());
		} else if (id == ViewIds.rlv_download_path) {
			AppNavigator.openChooseSdCard(this);
		} else if (id == ViewIds.tv_feedback) {
			AppNavigator.openFeedback(this);
		} else if (id == ViewIds.tv_logout) {
			logout(v);
		}
	}

	/**
	 * The saved account and Xiaomi id are dropped too, so the next start does not log in again.
	 */
	private void logout(View logoutView) {
		// The session and the stored account are cleared before the broadcast, so receivers find
		// the user logged out.
		UserManager.getInstance().setSessionInfo(null);
		AccountStore.getInstance().saveAccount("", "");
		AccountStore.getInstance().saveMiUid(0L);
		ReceiverRegistry.sendLoginBroadcast();
		// Hiding the row matches onCreate, which shows it only while someone is logged in.
		logoutView.setVisibility(View.GONE);
		AppNavigator.showSuccessToast(this, "已退出登录");
	}
}
