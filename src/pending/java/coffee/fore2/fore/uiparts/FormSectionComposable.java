/*
 * Replays a stored call to CartOrderPaymentParser.formSection as a Compose Function2. invoke casts
 * its first argument to a Composer, ignores the second, passes all sixteen captured values in
 * constructor order followed by the Composer and changed flags, and returns Unit. Unlike
 * CompactFormSectionComposable, it carries an onConfirm callback and puts title before the
 * booleans.
 */
package coffee.fore2.fore.uiparts;

import java.util.List;

import address.AddressSelectionHandler;
import checkout.CartOrderPaymentParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormSectionComposable implements Function2 {
    public final AddressItemState state;
    public final List items;
    public final List options;
    public final List suggestions;
    public final String title;
    public final boolean showHeader;
    public final boolean isEditable;
    public final boolean isLoading;
    public final boolean isExpanded;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final AddressSelectionHandler selectionHandler;
    public final Function0 onAdd;
    public final Function1 onSelect;
    public final Function0 onEdit;
    public final Function0 onDismiss;

    /**
     * The final int argument is discarded; the flags in invoke come from the constant 1.
     */
    public FormSectionComposable(AddressItemState addressItemState, List list, List list2, List list3, String str, boolean z, boolean z2, boolean z3, boolean z4, Function0 function0, Function0 function02, AddressSelectionHandler addressSelectionHandler, Function0 function03, Function1 function1, Function0 function04, Function0 function05, int i) {
        this.state = addressItemState;
        this.items = list;
        this.options = list2;
        this.suggestions = list3;
        this.title = str;
        this.showHeader = z;
        this.isEditable = z2;
        this.isLoading = z3;
        this.isExpanded = z4;
        this.onBack = function0;
        this.onConfirm = function02;
        this.selectionHandler = addressSelectionHandler;
        this.onAdd = function03;
        this.onSelect = function1;
        this.onEdit = function04;
        this.onDismiss = function05;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Four booleans sit side by side here, as do several Function0 callbacks, so reordering
        // parameters in formSection would still compile but silently mix them up.
        CartOrderPaymentParser.formSection(this.state, this.items, this.options, this.suggestions, this.title, this.showHeader, this.isEditable, this.isLoading, this.isExpanded, this.onBack, this.onConfirm, this.selectionHandler, this.onAdd, this.onSelect, this.onEdit, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
