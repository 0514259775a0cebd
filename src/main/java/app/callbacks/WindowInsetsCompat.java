/*
 * Static pass-through helpers for creating a window context and for the window-insets animation
 * and builder APIs. Each creates or configures one platform object and hands it back, with no
 * shared state.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowManager;
import android.view.animation.Interpolator;

public abstract class WindowInsetsCompat {

    public static Context createOverlayContext(Context ctx) {
        // Window type is WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY. No options bundle is
        // passed.
        return ctx.createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null);
    }

    /**
     * The first argument is the lower bound and the second the upper bound, in the same order the
     * platform constructor takes them.
     */
    public static WindowInsetsAnimation.Bounds newInsetsBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimation newInsetsAnimation(int typeMask, Interpolator interp, long duration) {
        return new WindowInsetsAnimation(typeMask, interp, duration);
    }

    /**
     * Writes the insets for every type in the mask into the caller's builder, and returns nothing.
     */
    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void noop() {
        // Intentionally empty.
    }
}
