/*
 * Emits Compose content for the loyalty screen: type 0 shows the fragment's section list with
 * callbacks for its cards, and any other type shows an action button when the view model's button
 * text is non-empty. Each callback is cached in its own replace group, keyed on the fragment
 * instance, so it is rebuilt only when a different fragment arrives. The callbacks reuse
 * LoyaltyFragmentAction with types 3 and 4, and the method returns Unit as the Function2 result.
 */
package coffee.fore2.fore.screens.loyalty;

import androidx.compose.runtime.Composer;

import coffee.fore2.fore.compose.ActionCardComposables;
import coffee.fore2.fore.compose.screens.VoucherScreens;
import coffee.fore2.fore.compose.screens.UiActionHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoyaltyComposeContent implements Function2 {
    public final int type;
    public final LoyaltyFragment fragment;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // obj is the Composer and obj2 the Int of changed flags, of which only the low two
                // bits are read.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                Composer skippingComposer;
                // Skips the group when the composer reports nothing changed.
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    LoyaltyFragment loyaltyFragment = this.fragment;
                    List list = (List) loyaltyFragment.getViewModel().sectionItems.getValue();
                    Composer composerImpl = (Composer) composer;
                    // Inside this group rememberedValue returns the cached slot value; a new type
                    // 3 LoyaltyFragmentAction is built and stored only when the slot is empty or
                    // changedInstance reports a different fragment.
                    composerImpl.startReplaceGroup(1377120482);
                    boolean changed = composerImpl.changedInstance(loyaltyFragment);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new LoyaltyFragmentAction(loyaltyFragment, 3);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    // A second group with its own key caches the Function1 handler the same way;
                    // Compose matches groups by position and key, so moving or merging these calls
                    // would hand each slot the other's value.
                    composerImpl.startReplaceGroup(1377125761);
                    boolean changed2 = composerImpl.changedInstance(loyaltyFragment);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (changed2 || remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered2 = new UiActionHandler(loyaltyFragment, 25);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    Function1 function1 = (Function1) remembered2;
                    composerImpl.endReplaceGroup();
                    // The list is passed exactly as sectionItems holds it, which is null if that
                    // LiveData has no value yet.
                    ActionCardComposables.ListSection(list, function0, function1, composerImpl, 0);
                }
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                Composer skippingComposer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer2 = (Composer) composer2).getSkipping()) {
                    skippingComposer2.skipToGroupEnd();
                } else {
                    LoyaltyFragment loyaltyFragment2 = this.fragment;
                    // The text is read once for this check and again for display, and an empty
                    // string composes neither the button nor its remembered callback.
                    if (((String) loyaltyFragment2.getViewModel().actionButtonText.getValue()).length() > 0) {
                        String str = (String) loyaltyFragment2.getViewModel().actionButtonText.getValue();
                        Composer composerImpl2 = (Composer) composer2;
                        composerImpl2.startReplaceGroup(1377142366);
                        boolean changed3 = composerImpl2.changedInstance(loyaltyFragment2);
                        Object remembered3 = composerImpl2.rememberedValue();
                        if (changed3 || remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // Type 4 runs the default branch of LoyaltyFragmentAction, which
                            // navigates with no arguments.
                            remembered3 = new LoyaltyFragmentAction(loyaltyFragment2, 4);
                            composerImpl2.updateRememberedValue(remembered3);
                        }
                        Function0 function02 = (Function0) remembered3;
                        composerImpl2.endReplaceGroup();
                        VoucherScreens.ActionButtonWithText(str, function02, composerImpl2, 0);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public LoyaltyComposeContent(LoyaltyFragment loyaltyFragment, int i) {
        this.type = i;
        this.fragment = loyaltyFragment;
    }
}
