package resources;

import androidx.annotation.DrawableRes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Drawable resources as painters for the compiled Compose code: painterResource called with the
 * caller's composer and changed flags.
 */
public final class PainterResources {

    private PainterResources() {
    }

    /** painterResource(id): a vector drawable or a bitmap, remembered in the composition. */
    public static Painter painterResource(@DrawableRes int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /** painterResource(id) with no changed flags. */
    public static Painter painterResource(@DrawableRes int id, Composer composer) {
        return painterResource(id, composer, 0);
    }

    /** The same as {@link #painterResource(int, Composer, int)}. */
    public static Painter painter(@DrawableRes int id, Composer composer, int changed) {
        return painterResource(id, composer, changed);
    }
}
