/*
 * Captures 44 screen values once and replays them on each invoke by calling
 * VoucherScreensKt.FormScreen with the Composer taken from the first argument. Data flows one way:
 * constructor parameters land in final fields, and invoke reads them back in declaration order,
 * then appends the composer and a freshly computed change-flag value. No value is validated or
 * copied here, so the lists and state objects are the caller's own instances. A later change to
 * them is seen on the next invocation. The second invoke argument is never read.
 */
package coffee.fore2.fore.compose.screens;

import java.util.List;

import coffee.fore2.fore.compose.SubsHomeItemState;
import coffee.fore2.fore.uiparts.CustomerServiceState;
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState;
import coffee.fore2.fore.uiparts.HomeInboxBannerState;
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState;
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState;

/**
 * Wraps VoucherScreens.FormScreen as a Function2.
 */
public final class CheckoutScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The fields from hasDiscount through bitmask are forwarded positionally ahead of banner.
     * Adding a field means editing the constructor, the assignments and the FormScreen call, all
     * in the same position.
     */
    public final boolean hasDiscount;
    public final HomeLoyaltyBannerState summary;
    public final HomeInboxBannerState header;
    /**
     * This is a raw List, so element types are not checked at this point. The object stored here
     * is the same one handed to FormScreen.
     */
    public final List items;
    public final SubsHomeItemState cartState;
    public final String currencyCode;
    public final HomeRecommendationSectionState footer;
    public final boolean isEditable;
    /**
     * This plain int is forwarded unchanged. Unlike the flags in LabeledInputLambda, it is not
     * mixed into updateChangedFlags.
     */
    public final int bitmask;
    public final CustomerServiceState banner;
    public final HomeCheckoutFloatState promo;
    public final boolean showCoupon;
    public final boolean isOffline;
    public final String couponCode;
    public final List paymentMethods;
    /**
     * selectedIndex is never compared with paymentMethods.size() here. An index of -1 or one past
     * the end reaches FormScreen as given.
     */
    public final int selectedIndex;
    public final boolean canCheckout;
    public final boolean isProcessing;
    public final boolean showAddress;
    public final boolean showTotals;
    public final boolean showTerms;
    /**
     * Three callbacks take arguments: this one and onQuantityChange are Function1, and
     * onPaymentResult is Function2. The other eighteen are Function0, so only these three receive
     * a value from the screen.
     */
    public final kotlin.jvm.functions.Function1 onCouponChange;
    public final kotlin.jvm.functions.Function0 onApplyPromo;
    public final kotlin.jvm.functions.Function0 onRemoveItem;
    public final kotlin.jvm.functions.Function0 onAddAddress;
    public final kotlin.jvm.functions.Function0 onEditAddress;
    public final kotlin.jvm.functions.Function0 onApplyCoupon;
    public final kotlin.jvm.functions.Function0 onPaymentSelect;
    public final kotlin.jvm.functions.Function0 onTermsClick;
    public final kotlin.jvm.functions.Function0 onHelpClick;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onClearCart;
    public final kotlin.jvm.functions.Function0 onPlaceOrder;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final kotlin.jvm.functions.Function1 onQuantityChange;
    public final kotlin.jvm.functions.Function2 onPaymentResult;
    public final kotlin.jvm.functions.Function0 onDismissSheet;
    public final kotlin.jvm.functions.Function0 onReport;
    public final kotlin.jvm.functions.Function0 onNotify;
    /**
     * sheetState and state5 are the last stored values before the composer. invoke reads them
     * through locals, which gives the same result as reading the fields directly.
     */
    public final BottomSheetState sheetState;
    public final kotlin.jvm.functions.Function0         state5;

    /**
     * Each of the 44 parameters is assigned to its field with no null check. A null argument is
     * stored as null and forwarded to FormScreen as null.
     */
    public CheckoutScreenLambda(
        boolean        hasDiscount_,
        HomeLoyaltyBannerState summary_,
        HomeInboxBannerState header_,
        List           items_,
        SubsHomeItemState  cartState_,
        String         currencyCode_,
        HomeRecommendationSectionState footer_,
        boolean        isEditable_,
        int            bitmask_,
        CustomerServiceState banner_,
        HomeCheckoutFloatState promo_,
        boolean        showCoupon_,
        boolean        isOffline_,
        String         couponCode_,
        List           paymentMethods_,
        int            selectedIndex_,
        boolean        canCheckout_,
        boolean        isProcessing_,
        boolean        showAddress_,
        boolean        showTotals_,
        boolean        showTerms_,
        kotlin.jvm.functions.Function1 onCouponChange_,
        kotlin.jvm.functions.Function0 onApplyPromo_,
        kotlin.jvm.functions.Function0 onRemoveItem_,
        kotlin.jvm.functions.Function0 onAddAddress_,
        kotlin.jvm.functions.Function0 onEditAddress_,
        kotlin.jvm.functions.Function0 onApplyCoupon_,
        kotlin.jvm.functions.Function0 onPaymentSelect_,
        kotlin.jvm.functions.Function0 onTermsClick_,
        kotlin.jvm.functions.Function0 onHelpClick_,
        kotlin.jvm.functions.Function0 onRetry_,
        kotlin.jvm.functions.Function0 onBack_,
        kotlin.jvm.functions.Function0 onClearCart_,
        kotlin.jvm.functions.Function0 onPlaceOrder_,
        kotlin.jvm.functions.Function0 onRefresh_,
        kotlin.jvm.functions.Function0 onShare_,
        kotlin.jvm.functions.Function0 onSettings_,
        kotlin.jvm.functions.Function1 onQuantityChange_,
        kotlin.jvm.functions.Function2 onPaymentResult_,
        kotlin.jvm.functions.Function0 onDismissSheet_,
        kotlin.jvm.functions.Function0 onReport_,
        kotlin.jvm.functions.Function0 onNotify_,
        BottomSheetState sheetState_,
        kotlin.jvm.functions.Function0         state5_,
        int              i
    ) {
        this.hasDiscount      = hasDiscount_;
        this.summary          = summary_;
        this.header           = header_;
        this.items            = items_;
        this.cartState        = cartState_;
        this.currencyCode     = currencyCode_;
        this.footer           = footer_;
        this.isEditable       = isEditable_;
        this.bitmask          = bitmask_;
        this.banner           = banner_;
        this.promo            = promo_;
        this.showCoupon       = showCoupon_;
        this.isOffline        = isOffline_;
        this.couponCode       = couponCode_;
        this.paymentMethods   = paymentMethods_;
        this.selectedIndex    = selectedIndex_;
        this.canCheckout      = canCheckout_;
        this.isProcessing     = isProcessing_;
        this.showAddress      = showAddress_;
        this.showTotals       = showTotals_;
        this.showTerms        = showTerms_;
        this.onCouponChange   = onCouponChange_;
        this.onApplyPromo     = onApplyPromo_;
        this.onRemoveItem     = onRemoveItem_;
        this.onAddAddress     = onAddAddress_;
        this.onEditAddress    = onEditAddress_;
        this.onApplyCoupon    = onApplyCoupon_;
        this.onPaymentSelect  = onPaymentSelect_;
        this.onTermsClick     = onTermsClick_;
        this.onHelpClick      = onHelpClick_;
        this.onRetry          = onRetry_;
        this.onBack           = onBack_;
        this.onClearCart      = onClearCart_;
        this.onPlaceOrder     = onPlaceOrder_;
        this.onRefresh        = onRefresh_;
        this.onShare          = onShare_;
        this.onSettings       = onSettings_;
        this.onQuantityChange = onQuantityChange_;
        this.onPaymentResult  = onPaymentResult_;
        this.onDismissSheet   = onDismissSheet_;
        this.onReport         = onReport_;
        this.onNotify         = onNotify_;
        this.sheetState       = sheetState_;
        this.state5           = state5_;
    }

    @Override
    public Object invoke(Object o, Object i) {
        androidx.compose.runtime.Composer composer  = (androidx.compose.runtime.Composer) o;
        // The change-flag value is computed from the constant 1 on every call, never from invoke's
        // second argument.
        int              changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Copying banner, couponCode, sheetState and state5 into locals does not change behaviour.
        // The call reads the same values the fields hold.
        CustomerServiceState banner       = this.banner;
        String         couponCode   = this.couponCode;
        BottomSheetState sheet        = this.sheetState;
        kotlin.jvm.functions.Function0         state5       = this.state5;
        // Composer and changed come after all 44 stored values, matching FormScreen's positional
        // signature. Swapping two neighbours of the same type, such as two Function0 callbacks,
        // would compile and silently change which action runs.
        VoucherScreensKt.FormScreen(
            hasDiscount, summary, header, items, cartState, currencyCode,
            footer, isEditable, bitmask,
            banner, promo, showCoupon, isOffline, couponCode,
            paymentMethods, selectedIndex, canCheckout,
            isProcessing, showAddress, showTotals, showTerms,
            onCouponChange, onApplyPromo, onRemoveItem, onAddAddress,
            onEditAddress, onApplyCoupon, onPaymentSelect,
            onTermsClick, onHelpClick, onRetry, onBack,
            onClearCart, onPlaceOrder, onRefresh, onShare,
            onSettings, onQuantityChange, onPaymentResult,
            onDismissSheet, onReport, onNotify, sheet, state5,
            composer, changed);
        // Returning Unit satisfies the Function2 contract. The rendering happens as a side effect
        // on the composer.
        return kotlin.Unit.INSTANCE;
    }
}
