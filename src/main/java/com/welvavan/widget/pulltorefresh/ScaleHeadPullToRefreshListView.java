package com.welvavan.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh list whose own head (a HeaderLayout) takes the pull: a view of the head first
 * grows from its normal height up to a larger one, then the head itself moves down. Letting go
 * past the head's scroll range refreshes.
 */
public class ScaleHeadPullToRefreshListView extends PullToRefreshListView {
    private HeaderLayout header;
    private View scaleView;
    private int maxHeight;
    private int normalHeight;

    public ScaleHeadPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the head above the rows; from now on it, not the default head, follows the pull.
     */
    public void setHeaderView(HeaderLayout header) {
        this.header = header;
        addHeaderView((View) header);
    }

    /**
     * view grows from normalHeight up to maxHeight while the list is pulled.
     */
    public void setHeaderScale(View view, int maxHeight, int normalHeight) {
        this.scaleView = view;
        this.maxHeight = maxHeight;
        this.normalHeight = normalHeight;
        setScaleHeight(normalHeight);
    }

    private void setScaleHeight(int height) {
        scaleView.getLayoutParams().height = height;
        scaleView.requestLayout();
    }

    @Override
    protected void onPull(int distance) {
        if (header == null) {
            super.onPull(distance);
            return;
        }
        int offset = distance;
        if (scaleView != null) {
            int grow = Math.min(distance, maxHeight - normalHeight);
            setScaleHeight(normalHeight + grow);
            offset = distance - grow;
        }
        header.onOffsetChanged(offset);
    }

    @Override
    protected void onRelease(int distance) {
        if (header == null) {
            super.onRelease(distance);
            return;
        }
        boolean start = header.getCurrentScroll() >= header.getScrollRange();
        header.animateScaleReset();
        if (scaleView != null) {
            ValueAnimator back = ValueAnimator.ofInt(scaleView.getLayoutParams().height, normalHeight);
            back.setDuration(200L);
            back.addUpdateListener(new ScaleBackListener());
            back.start();
        }
        if (start) {
            refresh();
        }
    }

    @Override
    protected void showRefreshing() {
        if (header == null) {
            super.showRefreshing();
        } else {
            header.onRefreshState();
            header.startRefreshing();
        }
    }

    @Override
    protected void hideRefreshing() {
        if (header == null) {
            super.hideRefreshing();
        } else {
            header.reset();
            header.onResetState();
        }
    }

    private final class ScaleBackListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setScaleHeight((Integer) animation.getAnimatedValue());
        }
    }
}
