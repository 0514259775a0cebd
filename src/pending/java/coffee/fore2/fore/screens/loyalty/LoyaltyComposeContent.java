package coffee.fore2.fore.screens.loyalty;

import androidx.compose.runtime.m_2;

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
        // Type 0 draws the section list with its two handlers; any other type draws the action
        // button.
        switch (this.type) {
            case 0:
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                m_2 skippingComposer;
                // Skips the group when the composer reports nothing changed.
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (m_2) composer).E()) {
                    skippingComposer.S();
                } else {
                    LoyaltyFragment loyaltyFragment = this.fragment;
                    List list = (List) loyaltyFragment.getViewModel().sectionItems.getValue();
                    m_2 composerImpl = (m_2) composer;
                    // Each Y call opens a group that the following q(false) closes; the two must
                    // stay paired or the composer's group structure breaks.
                    composerImpl.Y(1377120482);
                    boolean changed = composerImpl.h(loyaltyFragment);
                    Object remembered = composerImpl.N();
                    // A new handler is created only when the fragment changed or nothing is stored
                    // yet; otherwise the stored one is reused across recompositions.
                    if (changed || remembered == androidx.compose.runtime.h_2.a) {
                        remembered = new LoyaltyFragmentAction(loyaltyFragment, 3);
                        composerImpl.i0(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composerImpl.q(false);
                    composerImpl.Y(1377125761);
                    boolean changed2 = composerImpl.h(loyaltyFragment);
                    Object remembered2 = composerImpl.N();
                    if (changed2 || remembered2 == androidx.compose.runtime.h_2.a) {
                        remembered2 = new UiActionHandler(loyaltyFragment, 25);
                        composerImpl.i0(remembered2);
                    }
                    Function1 function1 = (Function1) remembered2;
                    composerImpl.q(false);
                    ActionCardComposables.ListSection(list, function0, function1, composerImpl, 0);
                }
                break;
            default:
                androidx.compose.runtime.i_2 composer2 = (androidx.compose.runtime.i_2) obj;
                m_2 skippingComposer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer2 = (m_2) composer2).E()) {
                    skippingComposer2.S();
                } else {
                    LoyaltyFragment loyaltyFragment2 = this.fragment;
                    // An empty button text draws no button, so clearing the text hides the action.
                    if (((String) loyaltyFragment2.getViewModel().actionButtonText.getValue()).length() > 0) {
                        String str = (String) loyaltyFragment2.getViewModel().actionButtonText.getValue();
                        m_2 composerImpl2 = (m_2) composer2;
                        composerImpl2.Y(1377142366);
                        boolean changed3 = composerImpl2.h(loyaltyFragment2);
                        Object remembered3 = composerImpl2.N();
                        // As above, the click handler is rebuilt only when the fragment changed or
                        // nothing is stored yet.
                        if (changed3 || remembered3 == androidx.compose.runtime.h_2.a) {
                            remembered3 = new LoyaltyFragmentAction(loyaltyFragment2, 4);
                            composerImpl2.i0(remembered3);
                        }
                        Function0 function02 = (Function0) remembered3;
                        composerImpl2.q(false);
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
