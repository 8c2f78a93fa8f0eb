/*
 * On each broadcast, writes the user data's first count to the activity's tv_dm view.
 */
package com.welvavan.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvavan.HTApplication;
import com.welvavan.resources.ViewIds;

/**
 * 下载数变化：更新下载图标上的数字，规则同消息小红点（0 隐藏，超过 99 显示 "99+"）
 */
class DmReceiver extends BroadcastReceiver {
	private final BaseActivity activity;

	DmReceiver(BaseActivity activity, byte ignore) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Screens without the framework header have no count view.
		TextView dmText = (TextView) activity.findViewById(ViewIds.tv_dm);
		if (dmText == null) {
			return;
		}
		// The count is read fresh each time; the intent's extras are not used.
		int dmCount = HTApplication.getUserData().getFirstCount();
		// For example, 7 shows "7", 150 shows "99+", and 0 or a negative count hides the view.
		if (dmCount > 0) {
			dmText.setVisibility(View.VISIBLE);
			dmText.setText(dmCount > 99 ? "99+" : String.valueOf(dmCount));
		} else {
			dmText.setVisibility(View.GONE);
		}
	}
}
