/*
 * Implements each method of t_2 by throwing UnsupportedOperationException, so an instance rejects
 * every operation at call time and holds no state. The two rectangle methods first forward the
 * rect's edges to sibling methods of this class, which throw, so they fail the same way.
 */
package app.draw;

import app.geometry.ScreenRect;
import app.graphics.CanvasPaint;

import androidx.compose.ui.graphics.I_2;
import androidx.compose.ui.graphics.Q_2;
import androidx.compose.ui.graphics.t_2;

/** A t_2 whose operations are all unsupported. */
public final class UnsupportedPath implements t_2 {

    /**
     * Arguments are never read before the throw, so any values give the same result.
     */
    @Override public void a(float dx, float dy) { throw new UnsupportedOperationException(); }
    @Override public void b(float dx1, float dy1, float dx2, float dy2, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    @Override public void c(float angle) { throw new UnsupportedOperationException(); }
    @Override public void d(float radius, long center, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    /**
     * Forwards left, top, right and bottom with direction 1 to o, whose exception ends the call
     * before anything else runs.
     */
    @Override public void e(ScreenRect rect) { o(rect.left, rect.top, rect.right, rect.bottom, 1); throw null; }
    @Override public void f() { throw new UnsupportedOperationException(); }
    @Override public void g() { throw new UnsupportedOperationException(); }
    @Override public void h(Q_2 bitmapRef) { throw new UnsupportedOperationException(); }
    @Override public void i(float[] px) { throw new UnsupportedOperationException(); }
    @Override public void j(ScreenRect rect, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    @Override public void k(I_2 image, long srcOffset, long srcSize, long dstSize, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    @Override public void l(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    @Override public void m(Q_2 bitmapRef, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    @Override public void n(I_2 image, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    @Override public void o(float l, float t, float r, float b, int dir) { throw new UnsupportedOperationException(); }
    @Override public void p(float dx, float dy) { throw new UnsupportedOperationException(); }
    @Override public void q() { throw new UnsupportedOperationException(); }
    @Override public void r(long source, long radii, CanvasPaint paint) { throw new UnsupportedOperationException(); }
    /**
     * Forwards the edges and paint to b, which throws, so the call ends there.
     */
    @Override public void s(ScreenRect rect, CanvasPaint paint) { b(rect.left, rect.top, rect.right, rect.bottom, paint); throw null; }
    @Override public void t() { throw new UnsupportedOperationException(); }
    @Override public void u(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, CanvasPaint paint) { throw new UnsupportedOperationException(); }
}
