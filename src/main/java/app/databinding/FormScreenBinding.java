/*
 * Binds many screens whose root is a ConstraintLayout, keeping the root, two chosen child views in
 * primaryView and secondaryView, and a viewType tag. Each constructor decides which two of its
 * arguments fill those fields and drops the rest, so callers can reach only these three views. Two
 * overloads take the tag from the caller, one as its first argument and one as its last, and the
 * rest fix it to a constant. getRoot returns rootLayout for every tag.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.BusyWarningView;
import coffee.fore2.fore.uiparts.ButtonLoading;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherStep;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.InputText;
import coffee.fore2.fore.uiparts.RoundedButtonText;
import coffee.fore2.fore.uiparts.StoreInfoNewSchedule;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FormScreenBinding implements ViewBinding {
    /**
     * Root of every variant; getRoot hands it back whatever viewType is.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    // Tells which layout variant this binding was created for
    public final int viewType;

    /**
     * First kept child. Which argument fills it varies per overload and does not follow the
     * parameter names.
     */
    @NonNull
    public final View primaryView;
    /**
     * Second kept child. In most overloads it is the last argument, but the first, third,
     * second-to-last and last overloads take it from an earlier position.
     */
    @NonNull
    public final View secondaryView;

    @Override
    @NonNull
    public final View getRoot() {
        // Every branch returns rootLayout. viewType 14 from the last overload is above the highest
        // case, 13, so it reaches the default branch and gets the same view.
        switch (viewType) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            case 2:
                return rootLayout;
            case 3:
                return rootLayout;
            case 4:
                return rootLayout;
            case 5:
                return rootLayout;
            case 6:
                return rootLayout;
            case 7:
                return rootLayout;
            case 8:
                return rootLayout;
            case 9:
                return rootLayout;
            case 10:
                return rootLayout;
            case 11:
                return rootLayout;
            case 12:
                return rootLayout;
            case 13:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public FormScreenBinding(int typeView, @NonNull View bodyView,
                              @NonNull View constraintLayout0, @NonNull View constraintLayout1, @NonNull View primaryView,
                              @NonNull View secondaryView, @Nullable ViewGroup fab, @NonNull ConstraintLayout parent) {
        this.viewType = typeView;
        this.rootLayout = parent;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * viewType is the last argument. primaryView is constraintLayout0 and secondaryView is d4, the
     * view just before the tag. For example, new FormScreenBinding(root, a, b, c, t, h1, h2, h3,
     * d, 5) yields viewType 5 with c and d kept. A tag passed here may repeat one fixed elsewhere.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout main_loading_holder,
                              @NonNull LinearLayout containerProductBundlingPromo, @NonNull View constraintLayout0, @NonNull TextView counter,
                              @NonNull TextView header1, @NonNull TextView header2, @NonNull TextView header3,
                              @NonNull View d4, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootView;
        this.primaryView = constraintLayout0;
        this.secondaryView = d4;
    }

    /**
     * viewType 1. parent4 is a second ConstraintLayout argument that is not stored, while the
     * first one becomes the root.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView0, @NonNull View mapsPlaceHolderHeader2,
                              @NonNull View bodyFooter3, @NonNull ConstraintLayout parent4) {
        this.viewType = 1;
        this.rootLayout = rootView0;
        this.primaryView = mapsPlaceHolderHeader2;
        this.secondaryView = bodyFooter3;
    }

    /**
     * viewType 6. primaryView is packagingHeader3 and secondaryView is the last argument.
     */
    public FormScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout shippingPriceLayout0,
                             @NonNull CardView shippingPriceCardView1, @NonNull RecyclerView shippingRule2,
                             @NonNull View packagingHeader3, @NonNull CardView packagingHeaderTitle4, @NonNull View footerCheckoutOrder) {
        this.viewType = 6;
        this.rootLayout = constraintLayout;
        this.primaryView = packagingHeader3;
        this.secondaryView = footerCheckoutOrder;
    }

    /**
     * viewType 7. Its MaterialButton second argument sets it apart from the other four-argument
     * overload, whose second argument is a plain View.
     */
    public FormScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton header,
                              @NonNull View constraintLayout2, @NonNull View footerCheckoutOrder) {
        this.viewType = 7;
        this.rootLayout = constraintLayout;
        this.primaryView = constraintLayout2;
        this.secondaryView = footerCheckoutOrder;
    }

    /**
     * viewType 11. The first parameter, named typeView, is the root layout, not a tag as in the
     * first overload.
     */
    public FormScreenBinding(@NonNull ConstraintLayout typeView, @NonNull TextView textView0,
                              @NonNull MaterialButton textView1, @NonNull MaterialButton linearLayout2, @NonNull TextView textView3,
                              @NonNull View d4, @NonNull TextView d5, @NonNull View footerCheckoutOrder) {
        this.viewType = 11;
        this.rootLayout = typeView;
        this.primaryView = d4;
        this.secondaryView = footerCheckoutOrder;
    }

    /**
     * viewType 0. primaryView is the fourth argument and secondaryView is the last.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView0,
                              @NonNull TextView textView1, @NonNull View constraintLayout2, @NonNull TextView textView3,
                              @NonNull View constraintLayout) {
        this.viewType = 0;
        this.rootLayout = rootView;
        this.primaryView = constraintLayout2;
        this.secondaryView = constraintLayout;
    }

    /**
     * viewType 9. The two kept views are the last two arguments, footerCatalog9 and
     * footerCatalog10.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull BusyWarningView busyWarning0,
                              @NonNull LinearLayout fd1, @NonNull CardView cardView2, @NonNull LinearLayout linearLayout3,
                              @NonNull LinearLayout linearLayout4, @NonNull CardView cardView5,
                              @NonNull ShimmerFrameLayout productPrice6, @NonNull StoreInfoNewSchedule storeInfoNewSchedule7,
                              @NonNull CardView cardView8, @NonNull View footerCatalog9,
                              @NonNull View footerCatalog10) {
        this.viewType = 9;
        this.rootLayout = rootView;
        this.primaryView = footerCatalog9;
        this.secondaryView = footerCatalog10;
    }

    /**
     * viewType 2. As in the previous overload, the last two arguments are the ones kept.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonText main_loading_holder,
                              @NonNull HeaderBar counter, @NonNull GiftVoucherStep header1, @NonNull ImageView header2,
                              @NonNull ImageView hintText3, @NonNull ConstraintLayout header4, @NonNull TextView s5,
                              @NonNull InputText rowDc6, @NonNull TextView edt7, @NonNull RecyclerView textView8,
                              @NonNull View d9, @NonNull View d10) {
        this.viewType = 2;
        this.rootLayout = rootView;
        this.primaryView = d9;
        this.secondaryView = d10;
    }

    /**
     * viewType 10. primaryView is part2 and secondaryView is part3, the last two arguments.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout label, @NonNull TextView l1,
                              @NonNull LinearLayout textTop, @NonNull CardView cardOne, @NonNull TextView firstMessageTextView,
                              @NonNull ImageView btnGetVoucher, @NonNull LinearLayout btnLayout, @NonNull LinearLayout textBottom,
                              @NonNull TextView secondMessageTextView, @NonNull MaterialCardView cardTwo,
                              @NonNull TextView s10, @NonNull View part2, @NonNull View part3) {
        this.viewType = 10;
        this.rootLayout = rootView;
        this.primaryView = part2;
        this.secondaryView = part3;
    }

    /**
     * viewType 8. primaryView is the sixth argument, closeButtonAddressDialog4, and secondaryView
     * is the last.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonLoading addressBookLoadingButton0,
                              @NonNull ImageView deleteAddressDialogLogo1, @NonNull TextView titleTextView, @NonNull LinearLayout linearLayout3,
                              @NonNull View closeButtonAddressDialog4, @NonNull MaterialCardView addAddressLabelButton5,
                              @NonNull MaterialCardView dialogContainer6, @NonNull EditText progressLayoutLoading7,
                              @NonNull TextView warningMsg8, @NonNull CardView deleteBook9, @NonNull ImageView verifyImage10,
                              @NonNull TextView verifyTitle11, @NonNull View cardAppliedLayout) {
        this.viewType = 8;
        this.rootLayout = rootView;
        this.primaryView = closeButtonAddressDialog4;
        this.secondaryView = cardAppliedLayout;
    }

    /**
     * viewType 13, the highest explicit case in getRoot. primaryView is retry_btn (the eighth
     * argument) and secondaryView is scrollview (the fifteenth).
     */
    public FormScreenBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView imageView,
                              @NonNull TextView view, @NonNull TextView text, @NonNull TextView button,
                              @NonNull CardView imageShimmer, @NonNull CardView succesRegisterContainer,
                              @NonNull View retry_btn, @NonNull CardView viewShimmer, @NonNull ImageView img_loading_btn,
                              @NonNull TextView textView0, @NonNull ImageView viewLayout, @NonNull ImageView close,
                              @NonNull ImageView loadingLayout, @NonNull View scrollview, @NonNull TextView text1,
                              @NonNull TextView progressImage, @NonNull TextView contentView, @NonNull TextView readMoreButton) {
        this.viewType = 13;
        this.rootLayout = root;
        this.primaryView = retry_btn;
        this.secondaryView = scrollview;
    }

    /**
     * viewType 14, which getRoot routes through its default branch. Of thirty arguments,
     * primaryView is pagerIndicator (the sixth) and secondaryView is productPrice (the twelfth).
     */
    public FormScreenBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout errorSubLayout,
                              @NonNull TextView errorSubTitle, @NonNull TextView errorSubDescription,
                              @NonNull ComposeView goToLocationSearchListView, @NonNull View pagerIndicator,
                              @NonNull ConstraintLayout shareView, @NonNull TextView btnLabelMsg,
                              @NonNull CardView cardSpareParts, @NonNull ConstraintLayout containerSpareParts,
                              @NonNull TextView storeTitle, @NonNull View productPrice,
                              @NonNull TextView priceType, @NonNull TextView pricePlan,
                              @NonNull ConstraintLayout containerEasyTable, @NonNull TextView easyTableTitle,
                              @NonNull TextView easyTableDescription, @NonNull LinearLayout wrapButtonBookTable,
                              @NonNull ConstraintLayout bookTableButton, @NonNull TextView bookTableButtonText,
                              @NonNull LinearLayout bookButtonOrder, @NonNull TextView orderTitle,
                              @NonNull HeaderBarSeamless homeHeaderApp, @NonNull TextView locationName,
                              @NonNull TextView locationSubName, @NonNull RoundedButtonText bundlingButton,
                              @NonNull RoundedButtonText createPromoButton, @NonNull ImageView search,
                              @NonNull TextView wrapBtnSharePromoLabel, @NonNull LinearLayout shareParent) {
        this.viewType = 14;
        this.rootLayout = root;
        this.primaryView = pagerIndicator;
        this.secondaryView = productPrice;
    }

}
