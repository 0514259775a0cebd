/*
 * Keeps a drawable's visible flag in step with its visibility animation. On each progress change
 * it marks the drawable visible only when progress is exactly 1.0, and it asks the host drawable
 * to redraw only when that flag actually flips.
 */
package app.animation;

import keyframe.ProgressListener;

public class DrawableAnimationCallback implements ProgressListener {
    public final FunctionClickListener drawable;

    public DrawableAnimationCallback(FunctionClickListener functionClickListener) {
        this.drawable = functionClickListener;
    }

    @Override
    public final void onProgressChanged() {
        FunctionClickListener functionClickListener = this.drawable;
        boolean isFullyVisible;
        if (functionClickListener.visibilityAnimation.getProgressValue() == 1.0f) {
            isFullyVisible = true;
        } else {
            isFullyVisible = false;
        }
        // Calling invalidateSelf only when the flag changes avoids a redraw on every intermediate
        // animation frame.
        if (isFullyVisible != functionClickListener.visible) {
            functionClickListener.visible = isFullyVisible;
            functionClickListener.hostDrawable.invalidateSelf();
        }
    }
}
