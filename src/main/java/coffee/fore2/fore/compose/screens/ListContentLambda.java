/*
 * Wraps one of two VoucherScreens composables as a Function2 for a Composer, chosen by which
 * constructor built it. The constructor that takes the title first sets kind 0 and draws
 * PaymentScreen, and the one that takes the list first sets kind 1 and draws ActionSheet. Fields
 * typed Object hold different values for each kind and are cast back in invoke.
 */
package coffee.fore2.fore.compose.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {

    public final int kind;
    public final String title;
    /**
     * A String for kind 0 and a Function1 for kind 1; the cast in invoke must match the
     * constructor that was used.
     */
    public final Object componentHeaderGroup;
    /**
     * For kind 0 this is an argument of PaymentScreen; for kind 1 it holds the caller's flags,
     * which are ORed with 1 before updateChangedFlags.
     */
    public final int componentPrimaryFixed;
    public final List configuration;
    /**
     * A List for kind 0 and a Function1 for kind 1.
     */
    public final Object logoImage;
    public final Function0 colorScheme;
    public final Function0 colorSchemeIdle;
    public final Function0 review;

    public ListContentLambda(List configuration, String title, Function0 colorScheme, Function1 componentHeaderGroup, Function0 colorSchemeIdle, Function1 logoImage, Function0 review, int componentPrimaryFixed) {
        this.kind = 1;
        this.configuration = configuration;
        this.title = title;
        this.colorScheme = colorScheme;
        this.componentHeaderGroup = componentHeaderGroup;
        this.colorSchemeIdle = colorSchemeIdle;
        this.logoImage = logoImage;
        this.review = review;
        this.componentPrimaryFixed = componentPrimaryFixed;
    }

    /**
     * The trailing changed argument is not kept, so kind 0 always draws with flags built from the
     * constant 1.
     */
    public ListContentLambda(String title, String componentHeaderGroup, int componentPrimaryFixed, List configuration, List logoImage, Function0 colorScheme, Function0 colorSchemeIdle, Function0 review, int changed) {
        this.kind = 0;
        this.title = title;
        this.componentHeaderGroup = componentHeaderGroup;
        this.componentPrimaryFixed = componentPrimaryFixed;
        this.configuration = configuration;
        this.logoImage = logoImage;
        this.colorScheme = colorScheme;
        this.colorSchemeIdle = colorSchemeIdle;
        this.review = review;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Integer changedFlags = (Integer) changedArg;
        switch(kind) {
            case 0: {
                changedFlags.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 colorSchemeIdle = this.colorSchemeIdle;
                Function0 review = this.review;
                VoucherScreens.INSTANCE.PaymentScreen(this.title, (String) this.componentHeaderGroup, this.componentPrimaryFixed, this.configuration, (List) this.logoImage, this.colorScheme, colorSchemeIdle, review, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                changedFlags.intValue();
                // Example: componentPrimaryFixed 4 gives 4 | 1 = 5 before updateChangedFlags,
                // while a value that already has bit 0 set stays the same.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.componentPrimaryFixed | 1);
                // ActionSheet takes the list first and the title second, the reverse of
                // PaymentScreen's order.
                VoucherScreens.INSTANCE.ActionSheet(this.configuration, this.title, this.colorScheme, (Function1) this.componentHeaderGroup, this.colorSchemeIdle, (Function1) this.logoImage, this.review, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
