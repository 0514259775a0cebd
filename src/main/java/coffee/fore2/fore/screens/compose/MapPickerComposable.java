/*
 * Captures every argument of the map selection screen so a Composer can later draw it through the
 * Function2 interface. The constructor stores the box state, location, title, enabled flag, item
 * list and six callbacks. invoke takes the Composer as its first argument, ignores the second, and
 * passes everything to MapSelectScreenCmpKt.selectScreen together with freshly computed changed
 * flags, then returns Unit.
 */
package coffee.fore2.fore.screens.compose;

import androidx.compose.runtime.Composer;

import com.google.android.gms.maps.model.LatLng;

import coffee.fore2.fore.uiparts.AddressBoxState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapPickerComposable implements Function2 {
    public final AddressBoxState mapState;
    public final LatLng location;
    public final String title;
    public final boolean enabled;
    public final List items;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function2 onTextChange;
    public final Function1 onLocationPicked;
    public final Function0 onCancel;
    public final Function1 onMarkerMoved;

    /**
     * The trailing int parameter is accepted but not stored, and invoke recomputes the flags from
     * the constant 1 instead.
     */
    public MapPickerComposable(AddressBoxState addressBoxState, LatLng latLng, String str, boolean z, List list, Function0 function0, Function0 function02, Function2 function2, Function1 function1, Function0 function03, Function1 function12, int i) {
        this.mapState = addressBoxState;
        this.location = latLng;
        this.title = str;
        this.enabled = z;
        this.items = list;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.onTextChange = function2;
        this.onLocationPicked = function1;
        this.onCancel = function03;
        this.onMarkerMoved = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed-parameter bits are derived anew on every invoke and handed to selectScreen
        // as its last argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onCancel = this.onCancel;
        Function1 onMarkerMoved = this.onMarkerMoved;
        MapSelectScreenCmpKt.selectScreen(this.mapState, this.location, this.title, this.enabled, this.items, this.onPrimaryClick, this.onSecondaryClick, this.onTextChange, this.onLocationPicked, onCancel, onMarkerMoved, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
