/*
 * Wraps a call to CartOrderPaymentParser.section in a Compose Function2 so it can be re-run with a
 * Composer. invoke forwards the nine stored values in constructor order, then the Composer and
 * flags, and returns Unit.
 */
package coffee.fore2.fore.uiparts;

import java.util.List;

import address.AddressSelectionHandler;
import checkout.CartOrderPaymentParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final boolean showHeader;
    public final boolean isEditable;
    public final AddressItemState state;
    public final List items;
    public final List options;
    public final List suggestions;
    public final Function0 onBack;
    public final AddressSelectionHandler selectionHandler;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Changed flags from the original call. Unlike the form-section wrappers, this value is kept
     * and ORed with 1 before updateChangedFlags, so for example 4 becomes 5.
     */
    public final int changed;

    public SectionComposable(boolean z, boolean z2, AddressItemState addressItemState, List list, List list2, List list3, Function0 function0, AddressSelectionHandler addressSelectionHandler, androidx.compose.ui.Modifier modifier, int i) {
        this.showHeader = z;
        this.isEditable = z2;
        this.state = addressItemState;
        this.items = list;
        this.options = list2;
        this.suggestions = list3;
        this.onBack = function0;
        this.selectionHandler = addressSelectionHandler;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is not read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CartOrderPaymentParser.section(this.showHeader, this.isEditable, this.state, this.items, this.options, this.suggestions, this.onBack, this.selectionHandler, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
