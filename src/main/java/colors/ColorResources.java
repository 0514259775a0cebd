package colors;

import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.core.content.res.ResourcesCompat;

/**
 * Colour resources for views and for the compiled Compose code. The Compose readers are
 * colorResource called with the caller's composer, and return the Color as its packed long value.
 */
public final class ColorResources {

    private ColorResources() {
    }

    /** The colour as an ARGB int, resolved without a theme. */
    public static int getColor(Resources resources, @ColorRes int id) {
        return ResourcesCompat.getColor(resources, id, null);
    }

    /** colorResource(id) in the composition that composer is running. */
    public static long colorResource(int id, Composer composer) {
        return ColorResources_androidKt.colorResource(id, composer, 0);
    }

    /** The same as {@link #colorResource(int, Composer)}. */
    public static long colorResource(Composer composer, @ColorRes int id) {
        return colorResource(id, composer);
    }

    /** The same as {@link #colorResource(int, Composer)}. */
    public static long color(Composer composer, @ColorRes int id) {
        return colorResource(id, composer);
    }
}
