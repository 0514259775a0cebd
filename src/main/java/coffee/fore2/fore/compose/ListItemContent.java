/*
 * Composable lambda that calls ExpandedTextListCmp with a title, an item list, a modifier and an
 * enabled flag captured at construction, along with the changed and default bit masks it was
 * given.
 */
package coffee.fore2.fore.compose;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemContent implements Function2 {
    public final List items;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final String title;
    public final int changedBits;
    public final int defaultBits;

    public ListItemContent(String title, List items, androidx.compose.ui.Modifier modifier, boolean enabled, int changedBits, int defaultBits) {
        this.title = title;
        this.items = items;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Both stored masks reach the callee: the changed mask with its lowest bit set, and the
        // default mask exactly as passed in.
        ExpandedTextListCmpKt.ExpandedTextListCmp(title, items, modifier, enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }
}
