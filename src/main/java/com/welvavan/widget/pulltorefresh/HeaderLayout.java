package com.welvavan.widget.pulltorefresh;

/**
 * A list head that follows the pull: the list hands it the pull distance and tells it when a
 * refresh starts and ends.
 */
public interface HeaderLayout {
    /** Pull distance, in pixels, past which a release starts a refresh. */
    int getScrollRange();

    void setScroll(int scroll);

    int getCurrentScroll();

    void startRefreshing();

    /** Ends the refreshing look. */
    void reset();

    void onRefreshState();

    void onResetState();

    /** The head moved this far from its rest place; the pull distance follows it. */
    default void onOffsetChanged(int offset) {
        setScroll(offset);
    }

    /** Takes the head back to its rest place. */
    default void animateOffsetToZero() {
        onOffsetChanged(0);
    }

    /** The list lets its scaled head spring back; the head goes back with it. */
    default void animateScaleReset() {
        animateOffsetToZero();
    }
}
