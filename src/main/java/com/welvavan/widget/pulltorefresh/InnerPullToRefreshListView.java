/*
 * A pull-to-refresh list nested in a ScrollView that shares touch handling with that outer view
 * and shows or hides headerView while scrolling. headerView must be set whenever scrollView is.
 */
package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerPullToRefreshListView extends PullToRefreshListView {
	public View headerView;
	public ScrollView scrollView;
	int lastY;

	public InnerPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		boolean b = false;
		if (scrollView == null)
			b = super.onInterceptTouchEvent(e);
		else {
			switch (e.getAction()) {
			// 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL. A down records the start y and
			// blocks the scroll view from intercepting; an up or cancel lets it intercept again.
			case 0:
				lastY = (int) e.getY();
				disallowParentIntercept(false);
				break;
			case 1:
			case 3:
				disallowParentIntercept(true);
				break;
			default:
				break;
			}

			b = super.onInterceptTouchEvent(e);
		}
		return b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(scrollView == null || ev.getAction() != MotionEvent.ACTION_MOVE) {
			return super.onTouchEvent(ev);
		} 
		
		int y= (int) ev.getY();
		
		// A downward move with the first row visible shows the header, and an upward move past
		// position 1 hides it.
		if (lastY < y) {
			if (getFirstVisiblePosition() == 0) {
				headerView.setVisibility(View.VISIBLE);
			}
			disallowParentIntercept(false);
		} else if (lastY > y) {
			if (getFirstVisiblePosition() > 1) {
				headerView.setVisibility(View.GONE);
			}
			disallowParentIntercept(false);
		}
		lastY = y;
		return super.onTouchEvent(ev);
	}
	
	private void disallowParentIntercept(boolean b) {
		// The argument is inverted: false blocks the scroll view from intercepting, and true
		// allows it.
		scrollView.requestDisallowInterceptTouchEvent(!b);
	}
}
