// Stand-in for Trinea's AutoScrollViewPager (cn.trinea.android.view.autoscrollviewpager), which no
// Maven registry serves: a ViewPager that pages itself on a main-looper Handler.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle = true;
    private int direction = RIGHT;

    /**
     * Unlike the library, which by default pauses auto-scrolling while the pager is touched and
     * resumes it on release, this stub has no touch handling, so the step keeps firing during a
     * drag.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts paging: first step after delayTimeInMills, then every interval ms. */
    public void startAutoScroll(int delayTimeInMills) {
        stopAutoScroll();
        handler.postDelayed(step, delayTimeInMills);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(step);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Whether paging past the last (or first) page wraps around. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** 0 = left (backwards), 1 = right (forwards). */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int current = getCurrentItem();
        int next = direction == LEFT ? current - 1 : current + 1;
        if (next < 0) {
            if (cycle) {
                setCurrentItem(count - 1, true);
            }
        } else if (next >= count) {
            if (cycle) {
                setCurrentItem(0, true);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
