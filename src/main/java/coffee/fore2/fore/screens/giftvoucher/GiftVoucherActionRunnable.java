/*
 * Runs one of two actions on the gift voucher main screen: index 0 navigates up, and any other
 * index navigates to a fixed destination with no arguments.
 */
package coffee.fore2.fore.screens.giftvoucher;

import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftVoucherActionRunnable implements Function0 {
    public final int callbackIndex;
    public final GiftVoucherMainFragment callbackTarget;

    public GiftVoucherActionRunnable(GiftVoucherMainFragment giftVoucherMainFragment, int i) {
        this.callbackIndex = i;
        this.callbackTarget = giftVoucherMainFragment;
    }

    @Override
    public final Object invoke() {
        // Returning Unit.INSTANCE as Object lets this raw Function0 serve where a Kotlin
        // no-argument callback returning Unit is expected.
        switch (this.callbackIndex) {
            case 0:
                AppUtilsKt.navigateUp(this.callbackTarget);
                return Unit.INSTANCE;
            default:
                AppUtilsKt.navigateSafeWithDefaults(this.callbackTarget, 2131363508, 2131361985, null, null, 28);
                return Unit.INSTANCE;
        }
    }
}
