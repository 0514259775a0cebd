/*
 * A single Function2 class does three unrelated jobs, picked by the constructor used. Kind 0 draws
 * an image from a string with LoadImageCoil, kind 1 draws an AddressBoxCmp, and kind 2 handles a
 * cart result. The content and modifier fields are typed Object and hold different things per
 * kind, so invoke casts them according to kind. For kind 2 the arguments are a Boolean and an
 * EndpointError rather than a composer.
 */
package coffee.fore2.fore.compose;



import coffee.fore2.fore.network.EndpointError;
import coffee.fore2.fore.uiparts.AddressBoxState;
import coffee.fore2.fore.uiparts.CartResultHandler;
import coffee.fore2.fore.viewmodel.CartViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

public final class MultiContent implements Function2 {
    public final Object content;
    public final Object modifier;
    public final int flags;
    public final int kind;

    public MultiContent(String content, androidx.compose.ui.Modifier modifier, int flags, int changedBits) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Here the Modifier is stored in content and the AddressBoxState in modifier; the kind 1
     * branch casts them back the same way.
     */
    public MultiContent(androidx.compose.ui.Modifier content, AddressBoxState modifier, int flags) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    public MultiContent(CartViewModel content, int flags, CartResultHandler modifier) {
        this.kind = 2;
        this.content = content;
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                coffee.fore2.fore.uiparts.HelpersFull.INSTANCE.LoadImageCoil((String) this.content, (androidx.compose.ui.Modifier) modifier, flags, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) obj;
                coffee.fore2.fore.uiparts.AddressBoxCmpKt.AddressBoxCmp((androidx.compose.ui.Modifier) content, (AddressBoxState) modifier, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
                return Unit.INSTANCE;

            default:
                boolean booleanValue = (Boolean) obj;
                EndpointError error = (EndpointError) obj2;

                CartResultHandler resultHandler = (CartResultHandler) modifier;
                if (booleanValue) {
                    CartViewModel cartViewModel = (CartViewModel) content;
                    // flags holds the bundle key to drop. Removing it first means the list
                    // reported below leaves it out: keys {3, 7} with flags 3 report [7]. A key
                    // that is not present leaves the map unchanged.
                    cartViewModel.getBundleSelections().remove(Integer.valueOf(flags));
                    resultHandler.onResult(Boolean.TRUE, CollectionsKt.toList(cartViewModel.getBundleSelections().keySet()), error);
                } else {
                    resultHandler.onResult(Boolean.FALSE, EmptyList.INSTANCE, error);
                }
                return Unit.INSTANCE;
        }
    }
}
