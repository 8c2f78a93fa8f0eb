/*
 * Base for screens with an unread-message badge. onCreate creates four receivers and registers
 * them through ReceiverRegistry, and onDestroy unregisters and nulls each one. The badge is
 * refreshed by updateMessageBadge from the application's MsgCounts. The class also records whether
 * the activity sits between onResume and onPause, and offers a static helper for a confirm-only
 * message dialog.
 */
package com.welvavan.ui.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvavan.HTApplication;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;

/**
 * 类说明：带消息图标的页面，具备消息图标的更新功能
 */
public class BaseActivity extends HTActivity {

	private BroadcastReceiver msgReceiver;
	private BroadcastReceiver dmReceiver;
	private BroadcastReceiver noticeReceiver;
	private BroadcastReceiver refreshReceiver;

	// 消息小红点
	protected TextView msgBadge;
	public View msgContainer;

	boolean refreshPending;

	/**
	 * 显示只有确认按钮的不可取消对话框
	 */
	static void showMessageDialog(BaseActivity activity, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setInverseBackgroundForced(true);
		View view = LayoutInflater.from(activity).inflate(LayoutIds.include_dialog_one, null);
		((TextView) view.findViewById(ViewIds.tv_msg)).setText(msg);
		// Not cancelable, so the back key and outside taps do not dismiss it.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		// The dialog is shown only while the activity is not finishing; the confirm listener is
		// attached either way.
		if (!activity.isFinishing()) {
			dialog.show();
		}
		TextView confirmView = (TextView) view.findViewById(ViewIds.tv_confirm);
		confirmView.setText("确认");
		confirmView.setOnClickListener(new DialogConfirmListener(activity, dialog));
	}

	static void hideMessageBadge(BaseActivity activity) {
		if (activity.msgBadge != null) {
			activity.msgBadge.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		msgReceiver = new MessageReceiver(this, (byte) 0);
		dmReceiver = new DmReceiver(this, (byte) 0);
		noticeReceiver = new NoticeReceiver(this, (byte) 0);
		refreshReceiver = new RefreshReceiver(this, (byte) 0);
		ReceiverRegistry.registerMsgReceiver(msgReceiver);
		ReceiverRegistry.registerDmReceiver(dmReceiver);
		ReceiverRegistry.registerNoticeReceiver(noticeReceiver);
		ReceiverRegistry.registerRefreshReceiver(refreshReceiver);

		// msgBadge is still null here unless a subclass set it before calling super.onCreate, so
		// this call normally returns at once; HTBaseActivity assigns the badge afterwards and
		// calls this method again.
		updateMessageBadge();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (msgReceiver != null) {
			ReceiverRegistry.unregisterReceiver(msgReceiver);
			msgReceiver = null;
		}
		if (dmReceiver != null) {
			ReceiverRegistry.unregisterReceiver(dmReceiver);
			dmReceiver = null;
		}
		if (noticeReceiver != null) {
			ReceiverRegistry.unregisterReceiver(noticeReceiver);
			noticeReceiver = null;
		}
		if (refreshReceiver != null) {
			ReceiverRegistry.unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
	}

	public final void markRefreshPending(boolean ignore) {
		refreshPending = true;
	}

	/**
	 * 获取未读消息，更新消息小红点
	 */
	protected final void updateMessageBadge() {
		if (msgBadge == null) {
			return;
		}

		MsgCounts msgCounts = HTApplication.getMsgCounts();
		long count = 0;
		if (msgCounts == null) {
			count = 0;
		} else {
			count = msgCounts.getAll();
		}
		if (count > 0) {
			msgBadge.setVisibility(View.VISIBLE);
			// Counts above 99 are capped in the text, so 150 shows "99+" and 7 shows "7"; a zero
			// count or missing MsgCounts hides the badge.
			if (count > 99) {
				msgBadge.setText("99+");
			} else {
				msgBadge.setText(String
								.valueOf(msgCounts.getAll()));
			}
		} else {
			msgBadge.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	public final boolean isActivityResumed() {
		return resumed;
	}

	/**
	 * Set true in onResume and false in onPause, and read through isActivityResumed.
	 */
	private boolean resumed = false;

	protected View.OnClickListener clickListener = new BaseClickListener(this);
}
