/*
 * Function2 that takes a Composer and an int and composes CloseableUtils.DashedLine, passing the
 * stored modifier, the two paddings and two flag values.
 */
package coffee.fore2.fore.uiparts;

import app.interop.CloseableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductDetailPhotoComposable implements Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final int defaultFlags;

    /**
     * commandId is stored as changedFlags and later passed as DashedLine's final argument.
     */
    public ProductDetailPhotoComposable(androidx.compose.ui.Modifier
                                                modifier, float horizontalPadding,
                                        float verticalPadding, int defaultFlags, int commandId) {
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.defaultFlags = defaultFlags;
        this.changedFlags = commandId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;

        int intValue = ((Integer) obj2).intValue();
        // Sets the lowest bit of defaultFlags before running the value through Compose's
        // updateChangedFlags. obj2 must be an Integer, or the unboxing cast throws.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1);
        float f = horizontalPadding;
        float f2 = verticalPadding;
        int f3 = changedFlags;

        CloseableUtils.DashedLine(modifier, f, f2, composer, i, f3);
        return Unit.INSTANCE;
    }

    public final int changedFlags;
}
