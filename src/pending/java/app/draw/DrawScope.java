/*
 * Declares the drawing calls and layout queries of a drawing scope, on top of the density
 * conversions inherited from DensityScope. Colors, offsets and sizes pass as plain long values
 * rather than objects. Styles pass as DrawStyle or PaintParams, and blend modes as ints.
 */
package app.draw;

import app.unit.DensityScope;
import app.util.ClickListenerWrapper;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Drawing scope with the primitive draw operations.
 */
public interface DrawScope extends DensityScope {

    // Properties
    long getCenter();
    LayoutDirection getLayoutDirection();
    long getSize();
    ClickListenerWrapper getDrawContext();

    void drawArc(Path path, long color, float alpha, DrawStyle style);

    void drawCircle(long color, long offset, long size, float alpha,
                    DrawStyle style, ColorFilter colorFilter, int blendMode);

    void drawImage(ImageBitmap bitmap, long offset,
                   long sizeToDraw, long imageSize,
                   float alpha, ColorFilter colorFilter, int blendMode);

    void drawLine(long color, long from, long to, float sw, PathEffect style);

    void drawPath(Path path, Brush brush, float alpha,
                  DrawStyle style, int blendMode);

    void drawPoints(float size, long offset, long sizeSq);

    void drawRect(long color, long shape, long size,
                  long style, DrawStyle colorFilter);

    void drawRoundRect(long color, float radiusX, float radiusY,
                       long shape, long size, float style,
                       PaintParams colorFilter);
}
