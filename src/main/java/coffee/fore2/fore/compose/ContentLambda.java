/*
 * Composable lambda that draws one loyalty product item from a LoyaltyProductItemState and a
 * value-change callback. Kind 0 draws the borderless variant straight from the state. Any other
 * kind copies the product id, image, title, point and discount into a new LoyaltyProductState for
 * LoyaltyProductItemCmp.
 */
package coffee.fore2.fore.compose;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Function1 onValueChange;
    public final LoyaltyProductItemState state;
    public final int kind;

    public ContentLambda(LoyaltyProductItemState state, Function1 onValueChange, int changedBits, int kind) {
        this.kind = kind;
        this.state = state;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0:
                LoyaltyProductItemBorderlessCmpKt.LoyaltyProductItemBorderlessCmp(state, onValueChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
        // A fresh state object is built on every call, so it carries the holder's values as they
        // are at that moment.
        LoyaltyProductItemCmpKt.LoyaltyProductItemCmp(new loyalty.LoyaltyProductState(state.getProductId(), state.getImage(), state.getTitle(), state.getPoint(), state.getDiscount()), onValueChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
