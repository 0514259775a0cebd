/*
 * Offers Default, one shared fill style for calls that take a DrawStyle.
 */
package app.draw;

public final class FillStyle extends DrawStyle {
    public static final FillStyle Default = new FillStyle();
}
