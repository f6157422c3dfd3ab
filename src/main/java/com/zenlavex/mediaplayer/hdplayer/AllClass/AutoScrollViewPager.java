/*
 * Auto-scroll runs as one Runnable posted on a main-looper Handler; each run moves one page and
 * posts itself again after interval. The task stops itself at the end when cycle is off, and it is
 * also removed when a touch begins with stopScrollWhenTouch on or when the view leaves the window.
 * Only startAutoScroll sets it going again.
 */
package com.zenlavex.mediaplayer.hdplayer.AllClass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval. With cycle on, the last page is followed
 * by the first; without it the scrolling stops on the last page. With stopScrollWhenTouch on, a
 * touch stops the auto-scroll.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle;
    private boolean stopScrollWhenTouch;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With no adapter the count is 0, which ends the task below even when cycle is on.
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            int next = getCurrentItem() + 1;
            // With 3 pages and the current one at index 2, next is 3; cycle sends it to 0,
            // otherwise the task returns without posting itself again.
            if (next >= count) {
                if (!cycle || count == 0) {
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        // Removing first keeps a single pending task, so repeated calls do not speed up the
        // scrolling.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger down stops the scrolling; nothing in this class restarts it after
        // the touch ends.
        if (stopScrollWhenTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task so that it does not run again once the view is off screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
