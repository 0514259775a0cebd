// Stand-in for the LoopingViewPager library, which no registry serves: a ViewPager that pages on
// its own every interval and wraps round. When infinite (B0), the adapter holds one extra page at
// each end showing the opposite end's content; settling on one of those jumps without animation to
// the real page it copies, so swiping past the last page shows the first again. The one-letter
// field names are the shrunk names the app's code reads and writes.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LoopingViewPager extends ViewPager {
    /** Whether the adapter has a padding page at each end. */
    public boolean B0 = true;
    /** Auto-scroll interval in milliseconds. */
    public long G0 = 5000L;
    /** The adapter position last selected. */
    public int H0;
    /** Whether auto-scroll is on. */
    public boolean I0;
    public final Handler J0 = new Handler(Looper.getMainLooper());
    /** Moves to the next page and schedules the next move. */
    public final Runnable K0 = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!I0 || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = H0 + 1;
            if (next >= adapter.getCount()) {
                next = 0;
            }
            setCurrentItem(next, true);
        }
    };
    /** The last scroll state seen. */
    public int M0;
    /** Told of the real page being scrolled to and the scroll fraction. */
    public Function2<Integer, Float, Unit> onIndicatorProgress;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onIndicatorProgress != null) {
                    onIndicatorProgress.invoke(realPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                H0 = position;
                if (I0) {
                    J0.removeCallbacks(K0);
                    J0.postDelayed(K0, G0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                M0 = state;
                PagerAdapter adapter = getAdapter();
                if (state != SCROLL_STATE_IDLE || !B0 || adapter == null || adapter.getCount() < 2) {
                    return;
                }
                int count = adapter.getCount();
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    public int getInterval() {
        return (int) G0;
    }

    public void setInterval(int milliseconds) {
        G0 = milliseconds;
        resumeAutoScroll();
    }

    public void setOnIndicatorProgress(Function2<Integer, Float, Unit> callback) {
        onIndicatorProgress = callback;
    }

    public void resumeAutoScroll() {
        I0 = true;
        J0.removeCallbacks(K0);
        J0.postDelayed(K0, G0);
    }

    /** Goes back to the first real page. */
    public void reset() {
        int first = B0 ? 1 : 0;
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > first) {
            setCurrentItem(first, false);
        }
        H0 = first;
    }

    @Override
    protected void onDetachedFromWindow() {
        J0.removeCallbacks(K0);
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        PagerAdapter adapter = getAdapter();
        if (!B0 || adapter == null || adapter.getCount() < 3) {
            return position;
        }
        int count = adapter.getCount();
        if (position == 0) {
            return count - 3;
        }
        if (position > count - 2) {
            return 0;
        }
        return position - 1;
    }
}
