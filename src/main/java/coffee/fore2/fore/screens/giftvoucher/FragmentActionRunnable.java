/*
 * Runs one back or close action for any of many screens, chosen by the construction index, with
 * the target cast to the type that case expects. Index 0 leaves a gift voucher receipt for a
 * configured destination. Indexes 1 and 5 through 25 navigate up, and 2 moves from the login
 * screen to a fixed destination. Indexes 3 and 4 call the OTP and PIN screens' own back handlers,
 * 26 goes back or home, 27 dismisses a country selection modal, and 28 clears a PIN field. Any
 * other index closes a ScreenHost. A target whose type does not match its index throws
 * ClassCastException when invoked.
 */
package coffee.fore2.fore.screens.giftvoucher;

import coffee.fore2.fore.screens.loginV2.CountryCodeSelectionFragment;
import coffee.fore2.fore.screens.loginV2.LoginV2Fragment;
import coffee.fore2.fore.screens.loginV2.OTPV3Fragment;
import coffee.fore2.fore.screens.loginV2.SetPinV2Fragment;
import coffee.fore2.fore.screens.loyalty.LoyaltyAboutFragment;
import coffee.fore2.fore.screens.loyalty.LoyaltyHistoryFragment;
import coffee.fore2.fore.screens.payments.BluLinkFragment;
import coffee.fore2.fore.screens.payments.DanaPageFragment;
import coffee.fore2.fore.screens.payments.GopayInfoFragment;
import coffee.fore2.fore.screens.payments.GopayLinkFragment;
import coffee.fore2.fore.screens.payments.GopayPageFragment;
import coffee.fore2.fore.screens.payments.JeniusLinkFragment;
import coffee.fore2.fore.screens.payments.OVO3HelpdeskFragment;
import coffee.fore2.fore.screens.payments.OVO3LinkFragment;
import coffee.fore2.fore.screens.payments.OVO3PageFragment;
import coffee.fore2.fore.screens.payments.OVO3TopupFragment;
import coffee.fore2.fore.screens.payments.OVOLinkFragment;
import coffee.fore2.fore.screens.payments.ShopeeLinkFragment;
import coffee.fore2.fore.screens.payments.ShopeePageFragment;
import coffee.fore2.fore.screens.purchasable.PurchasableActiveHistoryFragment;
import coffee.fore2.fore.screens.purchasable.PurchasableActiveTncFragment;
import coffee.fore2.fore.screens.purchasable.PurchasableCheckoutFragment;
import coffee.fore2.fore.screens.purchasable.PurchasableDetailFragment;
import coffee.fore2.fore.screens.purchasable.PurchasableOrderHistoryFragment;
import coffee.fore2.fore.screens.referral.ReferralDetailFragment;
import coffee.fore2.fore.screens.referral.ReferralHistoryFragment;
import coffee.fore2.fore.uiparts.ModalCountrySelection;
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomPin;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.utils.ScreenHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionRunnable implements Function0<Unit> {
    public final int callbackIndex;
    /**
     * Typed as Object so one class can serve every screen, and each case casts it to the type it
     * needs.
     */
    public final Object callbackTarget;

    public FragmentActionRunnable(Object obj, int i) {
        this.callbackIndex = i;
        this.callbackTarget = obj;
    }

    @Override
    public final Unit invoke() {
        switch (this.callbackIndex) {
            case 0:
                {
                    GiftVoucherReceiptFragment fragment = (GiftVoucherReceiptFragment) this.callbackTarget;
                    // getBackToFragmentId is read again in the branches below, so it must keep
                    // returning the same id for the back-stack check and the navigation to agree.
                    int destinationId = fragment.getBackToFragmentId();
                    // Trace: an id of 0 means no destination was set, so the receipt navigates up.
                    // A nonzero id already in the back stack is reached by popping back to it. A
                    // nonzero id not in the stack is navigated to as a new entry.
                    if (destinationId == 0) {
                        AppUtilsKt.navigateUp(fragment);
                    } else if (AppUtilsKt.isInBackStack(fragment, destinationId)) {
                        AppUtilsKt.popBackStackTo(fragment, fragment.getBackToFragmentId());
                    } else {
                        AppUtilsKt.navigateTo(fragment, fragment.getBackToFragmentId());
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                AppUtilsKt.navigateUp((CountryCodeSelectionFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 2:
                // Unlike the other login-flow cases, this one moves forward to a fixed destination
                // rather than back.
                AppUtilsKt.navigateSafeWithDefaults((LoginV2Fragment) this.callbackTarget, 2131363979, 2131362040, null, null, 28);
                return Unit.INSTANCE;
            case 3:
                ((OTPV3Fragment) this.callbackTarget).handleBack();
                return Unit.INSTANCE;
            case 4:
                ((SetPinV2Fragment) this.callbackTarget).handleBackAction();
                return Unit.INSTANCE;
            case 5:
                // Cases 5 through 25 differ only in the cast, which checks the target type before
                // navigating up from it.
                AppUtilsKt.navigateUp((LoyaltyAboutFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 6:
                AppUtilsKt.navigateUp((LoyaltyHistoryFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 7:
                AppUtilsKt.navigateUp((BluLinkFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 8:
                AppUtilsKt.navigateUp((DanaPageFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 9:
                AppUtilsKt.navigateUp((GopayInfoFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 10:
                AppUtilsKt.navigateUp((GopayLinkFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 11:
                AppUtilsKt.navigateUp((GopayPageFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 12:
                AppUtilsKt.navigateUp((JeniusLinkFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 13:
                AppUtilsKt.navigateUp((OVO3HelpdeskFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 14:
                AppUtilsKt.navigateUp((OVO3LinkFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 15:
                AppUtilsKt.navigateUp((OVO3PageFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 16:
                AppUtilsKt.navigateUp((OVO3TopupFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 17:
                AppUtilsKt.navigateUp((OVOLinkFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 18:
                AppUtilsKt.navigateUp((ShopeeLinkFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 19:
                AppUtilsKt.navigateUp((ShopeePageFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 20:
                AppUtilsKt.navigateUp((PurchasableActiveHistoryFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 21:
                AppUtilsKt.navigateUp((PurchasableActiveTncFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 22:
                AppUtilsKt.navigateUp((PurchasableCheckoutFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 23:
                AppUtilsKt.navigateUp((PurchasableDetailFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 24:
                AppUtilsKt.navigateUp((PurchasableOrderHistoryFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 25:
                AppUtilsKt.navigateUp((ReferralDetailFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 26:
                // The referral history screen goes through navigateBackOrHome rather than plain
                // navigateUp.
                AppUtilsKt.navigateBackOrHome((ReferralHistoryFragment) this.callbackTarget);
                return Unit.INSTANCE;
            case 27:
                ((ModalCountrySelection) this.callbackTarget).dismiss();
                return Unit.INSTANCE;
            case 28:
                ((ModalBottomPin) this.callbackTarget).pinField.setText("");
                return Unit.INSTANCE;
            default:
                ((ScreenHost) this.callbackTarget).close();
                return Unit.INSTANCE;
        }
    }
}
