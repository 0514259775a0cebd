package app.draw;

import app.unit.DensityScope;
import app.util.ClickListenerWrapper;

import androidx.compose.ui.graphics.I_2;
import androidx.compose.ui.graphics.Q_2;
import androidx.compose.ui.graphics.k_2;
import androidx.compose.ui.graphics.r_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Drawing scope with the primitive draw operations.
 */
public interface DrawScope extends DensityScope {

    // Properties
    long getCenter();
    LayoutDirection getLayoutDirection();
    /**
     * Sizes, centers and offsets here are plain long values, so only argument order tells them
     * apart; swapping two long arguments still compiles.
     */
    long getSize();
    ClickListenerWrapper getDrawContext();

    void drawArc(Q_2 path, long color, float alpha, DrawStyle style);

    /**
     * blendMode is a plain int, so any value compiles; nothing here checks its range.
     */
    void drawCircle(long color, long offset, long size, float alpha,
                    DrawStyle style, x_2 colorFilter, int blendMode);

    void drawImage(I_2 bitmap, long offset,
                   long sizeToDraw, long imageSize,
                   float alpha, x_2 colorFilter, int blendMode);

    void drawLine(long color, long from, long to, float sw, k_2 style);

    void drawPath(Q_2 path, r_2 brush, float alpha,
                  DrawStyle style, int blendMode);

    void drawPoints(float size, long offset, long sizeSq);

    void drawRect(long color, long shape, long size,
                  long style, DrawStyle colorFilter);

    void drawRoundRect(long color, float radiusX, float radiusY,
                       long shape, long size, float style,
                       PaintParams colorFilter);
}
