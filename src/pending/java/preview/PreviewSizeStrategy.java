package preview;

import app.ui.dialogs.Size;

import android.graphics.Rect;

/**
 * --- Preview scaling strategies ---
 */
public abstract class PreviewSizeStrategy {
    /**
     * Calculate "preview scale" preference value; higher is better.
     * <p>
     * The value 0 means that the preview size is unusable.
     */
    public abstract float computeScale(Size previewSize, Size requestedSize);

    /**
     * The returned rect may have negative origins when the scaled preview overflows the requested
     * size.
     */
    public abstract Rect computeCropRect(Size previewSize, Size requestedSize);
}
