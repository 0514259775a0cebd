/*
 * Stores the arguments for CartOrderPaymentParser.compactFormSection and replays that call when
 * invoked as a Compose Function2 with a Composer first. The fifteen stored values are passed in
 * constructor order, followed by the Composer and changed flags. The second invoke argument is
 * ignored and Unit is returned.
 */
package coffee.fore2.fore.uiparts;

import java.util.List;

import address.AddressSelectionHandler;
import checkout.CartOrderPaymentParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompactFormSectionComposable implements Function2 {
    public final AddressItemState state;
    public final List items;
    public final List options;
    public final List suggestions;
    public final boolean showHeader;
    public final boolean isEditable;
    public final boolean isLoading;
    public final String title;
    public final boolean isExpanded;
    public final Function0 onBack;
    public final AddressSelectionHandler selectionHandler;
    public final Function0 onAdd;
    public final Function1 onSelect;
    public final Function0 onEdit;
    public final Function0 onDismiss;

    /**
     * The trailing int parameter is not stored; invoke always builds its flags from the constant
     * 1.
     */
    public CompactFormSectionComposable(AddressItemState addressItemState, List list, List list2, List list3, boolean z, boolean z2, boolean z3, String str, boolean z4, Function0 function0, AddressSelectionHandler addressSelectionHandler, Function0 function02, Function1 function1, Function0 function03, Function0 function04, int i) {
        this.state = addressItemState;
        this.items = list;
        this.options = list2;
        this.suggestions = list3;
        this.showHeader = z;
        this.isEditable = z2;
        this.isLoading = z3;
        this.title = str;
        this.isExpanded = z4;
        this.onBack = function0;
        this.selectionHandler = addressSelectionHandler;
        this.onAdd = function02;
        this.onSelect = function1;
        this.onEdit = function03;
        this.onDismiss = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order is positional and must match compactFormSection's parameter list;
        // adjacent booleans or Function0 values could be swapped without a type error.
        CartOrderPaymentParser.compactFormSection(this.state, this.items, this.options, this.suggestions, this.showHeader, this.isEditable, this.isLoading, this.title, this.isExpanded, this.onBack, this.selectionHandler, this.onAdd, this.onSelect, this.onEdit, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
