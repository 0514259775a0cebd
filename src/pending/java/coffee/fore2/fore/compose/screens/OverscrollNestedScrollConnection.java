/*
 * Keeps a vertical offset in Compose state. When C is called, it adds the y component of available
 * to offset, clamps the sum between minus maxOffset and zero, and stores in fraction how far along
 * that range the offset is. Only C changes state; all four methods return 0L or a FlingVelocity
 * built from 0L.
 */
package coffee.fore2.fore.compose.screens;

import coroutines.ResumeCallback;
import geometry.ModifierHelper;
import motion.FlingVelocity;

public final class OverscrollNestedScrollConnection implements androidx.compose.ui.input.nestedscroll.a_2 {
    public final androidx.compose.runtime.State       canScroll;
    public final androidx.compose.runtime.MutableState maxOffset;
    public final androidx.compose.runtime.MutableState offset;
    public final androidx.compose.runtime.MutableState fraction;

    public OverscrollNestedScrollConnection(androidx.compose.runtime.State canScrollIn,
                                     androidx.compose.runtime.MutableState  maxOffsetIn,
                                     androidx.compose.runtime.MutableState  offsetIn,
                                     androidx.compose.runtime.MutableState  fractionIn) {
        this.canScroll = canScrollIn;
        this.maxOffset = maxOffsetIn;
        this.offset = offsetIn;
        this.fraction = fractionIn;
    }

    @Override
    public long Y(int source, long available, long consumed) {
        return 0L;
    }

    @Override
    public long C(int source, long available) {
        float delta = ModifierHelper.getY(available);
        // A zero or positive delta is ignored while canScroll is false. A negative delta always
        // proceeds to the offset update.
        if (delta >= 0.0f && !((Boolean) this.canScroll.getValue()).booleanValue()) {
            return 0L;
        }
        // A maxOffset of zero or less becomes 0, which pins the clamp range to [0, 0] and keeps
        // offset at 0.
        float maxVal = ((Number) this.maxOffset.getValue()).floatValue() > 0.0f
                ? ((Number) this.maxOffset.getValue()).floatValue() : 0.0f;
        // Move the offset by the vertical delta, kept within [-maxVal, 0]
        androidx.compose.runtime.MutableState offsetState = this.offset;
        // Example: offset -30, delta -50 and maxOffset 60 give -80, which is clamped to -60.
        offsetState.setValue(Float.valueOf(
                kotlin.ranges.RangesKt.coerceIn(
                        VoucherScreens.currentFloat(offsetState) + delta,
                        -maxVal, 0.0f)));
        // fraction is |offset / maxVal|. With offset -15 and maxOffset 60 it is 0.25, and at -60
        // it is 1.0. The maxVal > 0 guard avoids dividing by zero and yields 0.0 instead.
        Float v = Float.valueOf(maxVal > 0.0f
                ? Math.abs(((Number) this.offset.getValue()).floatValue() / maxVal) : 0.0f);
        this.fraction.setValue(v);
        return 0L;
    }

    @Override
    public Object D(long available, long consumed, ResumeCallback continuation) {
        return new FlingVelocity(0L);
    }

    @Override
    public Object S(long available, ResumeCallback continuation) {
        return new FlingVelocity(0L);
    }
}
