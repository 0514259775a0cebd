package views;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.viewbinding.ViewBindings;

/**
 * The child-view lookup that view binding code runs over an inflated layout: a view with the given
 * id among the descendants of the root, or null when the layout has none. It is
 * {@link ViewBindings#findChildViewById}, with the id first as the shrunk code passes it; the
 * other names are the same lookup under the names its callers use. The class also draws the divider
 * line for the compiled Compose code, which calls a composable with its composer and flags.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Searches the children of rootView (not rootView itself), so a root that is no ViewGroup
     * gives null.
     */
    @Nullable
    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    @Nullable
    public static View findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findChildById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /**
     * Draws {@link DividerLineKt#DividerLine}; defaults with bit 0 set means the modifier was left
     * out, and then modifier may be null.
     */
    public static void Divider(@Nullable Modifier modifier, Composer composer, int changed, int defaults) {
        DividerLineKt.DividerLine(modifier, composer, changed, defaults);
    }

    /** The same divider as {@link #Divider}. */
    public static void render(@Nullable Modifier modifier, Composer composer, int changed, int defaults) {
        Divider(modifier, composer, changed, defaults);
    }

    /** The same divider as {@link #Divider}. */
    public static void Content(@Nullable Modifier modifier, Composer composer, int changed, int defaults) {
        Divider(modifier, composer, changed, defaults);
    }
}
