/*
 * Shows a user's profile screen: a scaling header and list bound to a profile fetched by request,
 * plus a follow footer shown only for other users. Three requests report back to this activity as
 * their listener, and onTaskComplete and onTaskError tell them apart by request type to update the
 * header, adapter, follow label and toasts. The follow label and isFollowing are kept in step, and
 * a failed follow toggle flips both back. An account broadcast receiver, registered in onCreate
 * and removed in onDestroy, triggers a list refresh.
 */
package com.welvavan.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.UserManager;
import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.profile.FollowRequest;
import com.welvavan.request.profile.ProfileRequest;
import com.welvavan.request.profile.UserRequest;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTActivity;
import com.welvavan.ui.bbs.ProfileHeaderxAnimationLayout;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView.Mode;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;

public class ProfilexActivity extends HTActivity implements TaskListener {
	TextView followText;
	RelativeLayout followLayout;
	/**
	 * Profile owner's id from the intent extra; 0 when the extra is absent.
	 */
	long userId = 0;
	/**
	 * Mirrors the follow label, so true means the label offers unfollow; the toggle callbacks read
	 * it to choose their success or failure message.
	 */
	boolean isFollowing = false;
	private boolean isOtherUser = false;
	private ProfileHeaderxAnimationLayout headerLayout = null;
	private ScaleHeadPullToRefreshListView listView = null;
	private ProfileAdapter adapter = null;
	private Activity hostActivity;
	private BroadcastReceiver accountReceiver = new AccountReceiver();
	private ProfileInfo profileInfo = null;
	ProfileRequest profileRequest = new ProfileRequest();
	private FollowRequest followRequest = new FollowRequest();
	UserRequest userRequest = new UserRequest();

	/**
	 * Fetches the profile for userId; the result arrives in onTaskComplete as request type 0 and
	 * replaces the header and adapter data.
	 */
	void reloadProfile() {
		profileRequest.setUserId(userId);
		profileRequest.setListener(this);
		profileRequest.execute();
	}

	/**
	 * Builds a non-cancelable confirmation dialog, so it can be closed only through its cancel or
	 * confirm view; both listeners receive the activity and the dialog.
	 */
	void showUnfollowDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_two, null);
		((TextView)view.findViewById(R.id.tv_msg)).setText("是否取消关注该用户?");
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
		view.findViewById(R.id.tv_confirm).setOnClickListener(new UnfollowConfirmListener(this, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		hostActivity = this;

		userId = getIntent().getLongExtra("userid", 0);
		// Compared with the signed-in user's id, so viewing your own profile hides the follow
		// footer and skips the follow-state query.
		isOtherUser = userId != UserManager.getInstance().getUserId();

		userRequest.setUserId(userId);
		// Type 2 is the value the callbacks treat as the follow toggle; the request is only
		// configured here, not executed.
		userRequest.setRequestType(2);
		userRequest.setListener(this);
		listView = (ScaleHeadPullToRefreshListView)findViewById(R.id.listViewData);
		headerLayout = new ProfileHeaderxAnimationLayout(this, true, listView, true);
		listView.setHeaderView(headerLayout);

		adapter = new ProfileAdapter(this, true);
		// profileInfo is still null at this point; real data is set when the type 0 response
		// arrives.
		adapter.setProfileInfo(profileInfo);
		listView.setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new ProfileRefreshListener(this));
		// Starts the first load through the refresh listener, which is handed this activity.
		listView.refresh();

		// The follow state is only queried when viewing someone else's profile
		if (isOtherUser) {
			followRequest.setUserId(userId);
			followRequest.setRequestType(1);
			followRequest.setListener(this);
			followRequest.execute();
		}

		followText = (TextView)findViewById(R.id.tv_follow);
		followLayout = (RelativeLayout)findViewById(R.id.rly_follow);
		if (isOtherUser) {
			findViewById(R.id.rly_footer).setVisibility(View.VISIBLE);
			followLayout.setOnClickListener(new FollowClickListener(this));
		}

		findViewById(R.id.profile_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Paired with the unregister in onDestroy so the receiver does not outlive the activity.
		ReceiverRegistry.registerAccountListener(accountReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiverRegistry.unregisterReceiver(accountReceiver);
	}

	boolean isActive = true;

	@Override
	public final void onTaskStart(TaskEvent event) {
	}

	@Override
	public final void onTaskError(TaskEvent event) {
		// Request types: 0 for profile access, 2 for the follow toggle, 3 for the report request.
		switch(event.getRequestType()) {
		case 0:
			AppNavigator.showErrorToast(this, "访问错误");
			break;
		case 2:
			if (isFollowing) {
				AppNavigator.showErrorToast(this, "关注失败，请稍后重试");
			}
			else {
				AppNavigator.showErrorToast(this, "取消关注失败，请稍后重试");
			}
			// Passing false reverts isFollowing and the label, and re-enables the follow button.
			setFollowState(false);
			break;
		case 3:
			AppNavigator.showErrorToast(this, "举报失败，请稍后重试");
			break;
		}

		// Runs for every request type, so any failure ends the pull-to-refresh indicator.
		listView.onRefreshComplete();
	}

	@Override
	public final void onTaskComplete(TaskEvent event) {
		// Only status 1 events are handled. The request type says which request finished: 0 profile, 1
		// follow-state query, 2 follow toggle, 3 report.
		if (event.getStatus() == 1) {
			switch(event.getRequestType()) {
			case 0:
				profileInfo = (ProfileInfo)event.getData();
				headerLayout.bindProfile(profileInfo);
				adapter.setProfileInfo(profileInfo);
				break;
			case 1:
				// The query result is read from the request object itself rather than from the
				// event data.
				isFollowing = followRequest.isFollowing();
				if (isFollowing)
					followText.setText(R.string.unfollow);
				else
					followText.setText(R.string.follow);
				break;
			case 2:
				if (isFollowing)
					AppNavigator.showSuccessToast(this, "关注成功");
				else
					AppNavigator.showSuccessToast(this, "取消关注成功");
				// Passing true keeps the new state and only re-enables the follow button.
				setFollowState(true);
				break;
			case 3:
				AppNavigator.showSuccessToast(this, "举报成功，等待处理");
				break;
			}
		}

		listView.onRefreshComplete();
	}

	/**
	 * Re-enables the follow button after a toggle finishes. On failure it negates isFollowing and
	 * resets the label: for example, isFollowing true becomes false and the label shows follow
	 * again.
	 */
	private void setFollowState(boolean success) {
		followLayout.setClickable(true);
		// A failed request reverts the follow state
		if (!success) {
			isFollowing = !isFollowing;
			if (isFollowing)
				followText.setText(R.string.unfollow);
			else
				followText.setText(R.string.follow);
		}
	}

	/**
	 * Refreshes the profile list whenever an account broadcast arrives, so the page reflects
	 * account changes.
	 */
	private class AccountReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			listView.refresh();
		}

	}

}
