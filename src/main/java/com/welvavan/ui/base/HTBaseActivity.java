/*
 * Frame for most screens: onCreate installs a shared framework layout with a header, message and
 * direct-message icons, a search bar and a loading overlay. It then routes any later
 * setContentView call into the childPage container inside that layout. Subclasses must call
 * super.onCreate before setting their content, because the inflater and container are found only
 * there. As a TaskListener it shows the loading overlay when a task starts and hides it on error,
 * completion or destroy, with an error toast on failure.
 */
package com.welvavan.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

public abstract class HTBaseActivity extends BaseActivity implements TaskListener {

	// 内容头
	protected ImageButton headerRightImage = null;
	public Button headerBack = null;
	public Button headerLeft = null;
	public Button headerRight = null;
	protected RelativeLayout headerContainer = null;
	protected FrameLayout childPage = null;
	protected RelativeLayout headerBackContainer = null;
	public RelativeLayout dmContainer = null;

	private LayoutInflater inflater = null;
	private ViewGroup pageContainer = null;

	// 搜索返回键
	protected Button searchBack = null;
	// 搜索框
	public EditText searchEdit = null;
	// 搜索清楚按钮
	public ImageView clearImage = null;

	public ImageView searchImage = null;

	private boolean loadingShown = false;

	protected boolean ready = false;

	// 弹出等待框
	private View loadingView;
	private TextView progressText;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(this);

		// Calls the superclass version directly, because this class's own override would put the
		// framework layout inside pageContainer, which does not exist yet.
		super.setContentView(LayoutIds.activity_framework);
		childPage = (FrameLayout) findViewById(ViewIds.childPage);

		headerContainer = (RelativeLayout) findViewById(ViewIds.inc_header_container);
		// This is the same view as childPage; setContentView below adds pages to it.
		pageContainer = (ViewGroup) findViewById(ViewIds.childPage);
		headerBackContainer = (RelativeLayout) findViewById(ViewIds.rl_header_back);
		headerBack = (Button) findViewById(ViewIds.sys_header_back);
		headerLeft = (Button) findViewById(ViewIds.sys_header_left);
		headerRight = (Button) findViewById(ViewIds.sys_header_right);
		headerRightImage = (ImageButton) findViewById(ViewIds.sys_header_right_img);
		// 内容头返回键
		headerBack.setVisibility(View.VISIBLE);
		headerBack.setOnClickListener(new HeaderBackClickListener(this));
		msgContainer = findViewById(ViewIds.fl_msg);
		msgContainer.setVisibility(View.VISIBLE);
		ImageButton imgBtn = (ImageButton) (msgContainer
						.findViewById(ViewIds.img_msg));
		imgBtn.setVisibility(View.VISIBLE);
		imgBtn.setOnClickListener(new BaseClickListener(this));
		dmContainer = (RelativeLayout) findViewById(ViewIds.fl_dm);
		dmContainer.setVisibility(View.VISIBLE);
		imgBtn = (ImageButton) (findViewById(ViewIds.img_dm));
		imgBtn.setVisibility(View.VISIBLE);
		imgBtn.setOnClickListener(new DmClickListener(this));

		searchBack = (Button) findViewById(ViewIds.search_back);
		searchEdit = (EditText) findViewById(ViewIds.edtSearch);
		clearImage = (ImageView) findViewById(ViewIds.imgClear);
		searchImage = (ImageView) findViewById(ViewIds.imgSearch);
		searchBack.setOnClickListener(new HeaderBackClickListener(this));
		loadingView = findViewById(ViewIds.loading);
		loadingView.setVisibility(View.GONE);
		progressText = (TextView) this
						.findViewById(ViewIds.progressTxt);

		// The badge is assigned only after super.onCreate has already run updateMessageBadge with
		// a null badge, so it is updated again right here.
		msgBadge = (TextView) findViewById(ViewIds.tv_msg);
		updateMessageBadge();
		int dmCount = HTApplication.getUserData()
						.getFirstCount();
		TextView dmText = (TextView) findViewById(ViewIds.tv_dm);
		// The direct-message count uses the same cap as the message badge: 120 shows "99+", 3
		// shows "3", and zero or less hides it.
		if (dmCount > 0) {
			dmText.setVisibility(View.VISIBLE);
			if (dmCount > 99) {
				dmText.setText("99+");
			} else {
				dmText.setText(String.valueOf(dmCount));
			}
		} else {
			dmText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, then handed to the View overload so the page lands in
		// pageContainer.
		View view = inflater.inflate(layoutResID, null);
		this.setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		// Any earlier page is removed first, so each call replaces the content instead of stacking
		// pages.
		if (pageContainer.getChildCount() > 0) {
			pageContainer.removeAllViews();
		}
		pageContainer.addView(view);

	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	protected final void setHeaderTitle(String title) {
		// The header back button's own text serves as the title; null clears it.
		if (title == null) {
			headerBack.setText("");
		} else {
			headerBack.setText(title);
		}
	}

	@Override
	public void onTaskStart(TaskEvent event) {
		setLoading(true);
	}

	@Override
	public void onTaskError(TaskEvent event) {
		setLoading(false);
		AppNavigator.showErrorToast(this, "访问错误");
	}

	@Override
	public void onTaskComplete(TaskEvent event) {
		setLoading(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setLoading(false);
	}

	public final void setSearchHeaderVisible(boolean visible) {
		findViewById(ViewIds.search_header).setVisibility(visible ? View.VISIBLE : View.GONE);
		// The normal header becomes INVISIBLE rather than GONE, so it keeps its space while the
		// search header shows.
		findViewById(ViewIds.header).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
	}

	public void setLoading(boolean shown) {
		// loadingView is null until onCreate assigns it, so calls made earlier do nothing.
		if (loadingView != null) {
			if (shown) {
				loadingView.setVisibility(View.VISIBLE);
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	public final void setProgressText(String txt) {
		progressText.setText(txt);
	}
}
