/*
 * Renders one of two small composable bodies when called with a Composer and a change-flag number.
 * Kind 0 emits an action text whose label is a string resource and whose click runs the stored
 * Function0. Any other kind emits the stored VoucherListItemState's bottom info text, aligned to
 * the bottom centre of an enclosing box. Both paths return Unit, and both skip their work when the
 * composer may skip and the flags report no change.
 */
package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.uiparts.VoucherListItemState;
import coffee.fore2.fore.utils.FontFamilies;
import colors.ColorResources;
import resources.DimensResources;
import app.parcel.ImageLoader;
import units.TextUnits;
import actions.ActionTexts;

/**
 * Two-purpose composable lambda (Function2), selected by {@code kind}:
 * 0 shows a button labelled from a string resource, any other value shows
 * the item's bottom info text.
 */
public final class ButtonOrLabelLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 is a distinct value, so 1, -1 or any other number all reach the label branch.
     */
    public final int     kind;
    public final Object target;  // action for kind 0, VoucherListItemState otherwise
    public final boolean enabled; // button state for kind 0, text colour otherwise

    /**
     * The three values are stored without checks. If kind and the runtime type of
     * actionOrItemState do not match, the mismatch only shows up later, as a ClassCastException
     * inside invoke.
     */
    public ButtonOrLabelLambda(int linkType, Object actionOrItemState, boolean enabled) {
        this.kind    = linkType;
        this.target  = actionOrItemState;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object o, Object i) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int           param    = ((Number) i).intValue();
                // When the low two bits equal 2 and composer.getSkipping() is true, the inputs are
                // unchanged. skipToGroupEnd then keeps the earlier output instead of emitting the
                // button again.
                if ((param & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
                    // Only the resolved label, the action and enabled carry values here. The other
                    // slots get null, 0f or fixed trailing ints.
                    ActionTexts.actionText(ImageLoader.stringResource(composer, 2132020759), action, null, null, enabled, null, 0f, composer, 0, 236);
                }
                return kotlin.Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int param = ((Number) i).intValue();
                if ((param & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VoucherListItemState item = (VoucherListItemState) this.target;
                    // The same dimension resource is used in three padding positions and a literal
                    // 24 in the second. Which side each position means is decided by
                    // JavaCompose.padding.
                    androidx.compose.ui.Modifier modifier = coffee.fore2.fore.compose.JavaCompose.padding(
                        androidx.compose.ui.Modifier.Companion,
                        DimensResources.dimensionResource(composer, 2131165358),
                        24,
                        DimensResources.dimensionResource(composer, 2131165358),
                        DimensResources.dimensionResource(composer, 2131165358));
                    // Alignment goes through BoxScopeInstance, so the text is placed relative to
                    // an enclosing box rather than to its own bounds.
                    androidx.compose.ui.Modifier aligned = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, androidx.compose.ui.Alignment.Companion.getBottomCenter());
                    long size  = TextUnits.sp(12);
                    // enabled picks one of two colour resources, so the flag that enables the
                    // button in kind 0 acts here only as a colour switch.
                    long color = ColorResources.colorResource(composer, enabled ? 2131099742 : 2131099806);
                    androidx.compose.ui.text.font.FontFamily font    = FontFamilies.fontFamily;
                    androidx.compose.ui.text.font.FontWeight  weight  = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
                    int align   = 5; // TextAlign.Start
                    coffee.fore2.fore.compose.JavaCompose.text(
                        item.getBottomAdditionalInfo(), aligned, color, size, weight, font,
                        align, composer);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
