package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

/**
 * ListView that reloads when pulled down at the top and fetches the next page when its end comes
 * into view while more is to come. Each load is ended by onRefreshComplete or setHasMore.
 */
public class PullToRefreshListView extends ListView {

    /**
     * Which ends load: PULL_FROM_START only reloads, PULL_FROM_END only pages, BOTH does both. As
     * the current mode it names the end the running (or last) load came from.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final View headView;
    private final View headArrow;
    private final View headProgress;
    private final TextView headTips;
    private final int headHeight;
    private final View footer;

    private Mode mode = Mode.BOTH;
    private Mode currentMode = Mode.PULL_FROM_START;
    private int state = STATE_IDLE;
    private boolean hasMore = false;
    private PullRefreshCallback onRefreshListener;
    private PullListener onLoadListener;
    /** Y of the touch that found the list at its top; -1 while no pull can start. */
    private int startY = -1;
    private int pullDistance = 0;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headView = inflater.inflate(LayoutIds.pulllistview_head, this, false);
        headArrow = headView.findViewById(ViewIds.head_arrowImageView);
        headProgress = headView.findViewById(ViewIds.head_progressBar);
        headTips = (TextView) headView.findViewById(ViewIds.head_tipsTextView);
        BaseHeaderLayout.measureView(headView);
        headHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -headHeight, 0, 0);
        addHeaderView(headView, null, false);

        View foot = inflater.inflate(LayoutIds.pulllistview_foot, this, false);
        footer = foot.findViewById(ViewIds.footer);
        footer.setVisibility(View.GONE);
        addFooterView(foot, null, false);
        super.setOnScrollListener(new EndListener());
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateFooter();
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(PullRefreshCallback listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Its onLoadMore pages the list; its onRefresh reloads it when no refresh listener is set.
     */
    public void setOnLoadListener(PullListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * Says whether another page can be fetched, and ends a page load that is running.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
        }
        updateFooter();
    }

    /**
     * Shows the refreshing head and asks the listener to reload from the start.
     */
    public void refresh() {
        state = STATE_REFRESHING;
        currentMode = Mode.PULL_FROM_START;
        showRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        } else if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    /**
     * Ends the running load, from either end, and hides the refreshing head.
     */
    public void onRefreshComplete() {
        state = STATE_IDLE;
        hideRefreshing();
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            startY = isAtTop() ? (int) ev.getY() : -1;
            break;
        case MotionEvent.ACTION_MOVE:
            if (startY < 0 && isAtTop()) {
                startY = (int) ev.getY();
            }
            if (startY >= 0 && state == STATE_IDLE && mode != Mode.PULL_FROM_END) {
                // The head follows half of the finger's travel.
                int distance = ((int) ev.getY() - startY) / 2;
                if (distance > 0 || pullDistance > 0) {
                    pullDistance = Math.max(distance, 0);
                    onPull(pullDistance);
                    return true;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            startY = -1;
            if (pullDistance > 0) {
                int distance = pullDistance;
                pullDistance = 0;
                onRelease(distance);
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    /** The pull has reached distance pixels. */
    protected void onPull(int distance) {
        headView.setPadding(0, distance - headHeight, 0, 0);
        headTips.setText(distance >= headHeight ? "松开刷新" : "下拉刷新");
    }

    /** The finger has let go after a pull of distance pixels; past the head's height it refreshes. */
    protected void onRelease(int distance) {
        if (distance >= headHeight) {
            refresh();
        } else {
            hideRefreshing();
        }
    }

    protected void showRefreshing() {
        headView.setPadding(0, 0, 0, 0);
        headArrow.setVisibility(View.GONE);
        headProgress.setVisibility(View.VISIBLE);
        headTips.setText("正在刷新...");
    }

    protected void hideRefreshing() {
        headView.setPadding(0, -headHeight, 0, 0);
        headArrow.setVisibility(View.VISIBLE);
        headProgress.setVisibility(View.GONE);
        headTips.setText("下拉刷新");
    }

    private void updateFooter() {
        footer.setVisibility(hasMore && mode != Mode.PULL_FROM_START ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts a page load once the last row shows, if more is to come and nothing is loading.
     */
    private final class EndListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
            if (hasMore && state == STATE_IDLE && mode != Mode.PULL_FROM_START && onLoadListener != null
                    && visible > 0 && first + visible >= total) {
                state = STATE_LOADING;
                currentMode = Mode.PULL_FROM_END;
                onLoadListener.onLoadMore();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }
}
