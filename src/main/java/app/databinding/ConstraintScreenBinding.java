/*
 * Binds many screens whose root is a ConstraintLayout through one type that keeps two views: the
 * root in rootLayout and one chosen child in contentView, plus a viewType tag. Each constructor
 * chooses which of its arguments becomes contentView and drops the rest, so callers can reach only
 * those two views. Four overloads take viewType as their last argument, and the others fix it to a
 * constant. getRoot returns rootLayout in every case, so viewType never changes which view serves
 * as root.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherInfo;
import coffee.fore2.fore.uiparts.GiftVoucherInstaStoryFrame;
import coffee.fore2.fore.uiparts.GiftVoucherRecipient;
import coffee.fore2.fore.uiparts.GiftVoucherStep;
import coffee.fore2.fore.uiparts.GiftVoucherTheme;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarV2;
import coffee.fore2.fore.uiparts.PointBar;
import coffee.fore2.fore.uiparts.RoundedButtonText;
import coffee.fore2.fore.uiparts.SectionDivider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.poovam.pinedittextfield.LinePinField;
import coffee.fore2.fore.data.model.PaymentMethodModelCreator;

public final class ConstraintScreenBinding implements ViewBinding {
    /**
     * Root of every variant; each constructor assigns it from its first argument.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    // Tells which layout variant this binding was created for
    public final int viewType;

    @Override
    @NonNull
    public final View getRoot() {
        // All branches return rootLayout. This includes the default branch, which catches viewType
        // 29 from the overload that sets it and any caller-supplied value that has no case of its
        // own.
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
            case 14:
                return rootLayout;
            case 15:
                return rootLayout;
            case 16:
                return rootLayout;
            case 17:
                return rootLayout;
            case 18:
                return rootLayout;
            case 19:
                return rootLayout;
            case 20:
                return rootLayout;
            case 21:
                return rootLayout;
            case 22:
                return rootLayout;
            case 23:
                return rootLayout;
            case 24:
                return rootLayout;
            case 25:
                return rootLayout;
            case 26:
                return rootLayout;
            case 27:
                return rootLayout;
            case 28:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * The single child view kept from each layout. Which argument fills it differs per overload
     * and does not follow the parameter names, so check the constructor before relying on what it
     * holds.
     */
    @NonNull
    public final View contentView;

    /**
     * viewType comes from the caller. Of the four child views, only view3 (the fourth argument
     * overall) is kept as contentView. Caller-supplied tags share one number space with the fixed
     * ones, so passing 21 here gives a binding that viewType cannot tell apart from the overload
     * that fixes 21.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View constraintLayout2,
                                    @NonNull View constraintLayout3, @NonNull View view3, @NonNull View view4, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootView;
        this.contentView = view3;
    }

    /**
     * Caller-supplied viewType. contentView takes addressTabContainer, the last view before the
     * tag, and the seven arguments between the root and it are not stored.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View adressTitleview,
                                    @NonNull View view1, @NonNull Object textView0, @NonNull View view2,
                                    @NonNull View profileImage, @NonNull View detailImage, @NonNull View pageLocationAdressView,
                                    @NonNull View addressTabContainer, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootView;
        this.contentView = addressTabContainer;
    }

    /**
     * Caller-supplied viewType. contentView is imageView4, the sixth argument, declared as a plain
     * View.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ViewGroup textView0,
                                   @NonNull ViewGroup texView1, @NonNull TextView textView2, @NonNull RecyclerView recyclerView3,
                                   @NonNull View imageView4, @NonNull ConstraintLayout constraintLayout5, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootView;
        this.contentView = imageView4;
    }

    /**
     * Caller-supplied viewType. contentView is view5, the argument just before the tag, and the
     * ButtonText argument is not kept.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout texView1,
                                   @NonNull View constraintLayout2, @NonNull View constraintLayout3, @NonNull ButtonText textView4,
                                   @NonNull View view5, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootView;
        this.contentView = view5;
    }

    /**
     * Fixes viewType to 21 and keeps constraintLayout1 as contentView. The
     * PaymentMethodModelCreator argument is not stored by this binding. The root comes from a
     * parameter named nestedScrollView that is typed ConstraintLayout.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout nestedScrollView, @NonNull TextView textView0,
                                    @NonNull View constraintLayout1, @NonNull PaymentMethodModelCreator paymentMethodModelCreator) {
        this.viewType = 21;
        this.rootLayout = nestedScrollView;
        this.contentView = constraintLayout1;
    }

    /**
     * viewType 28. contentView gets view1, the third argument, not the parameter named
     * contentView.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView textView0,
                                    @NonNull View view1, @NonNull TextView contentView,
                                    @NonNull TextView textView3) {
        this.viewType = 28;
        this.rootLayout = rootView;
        this.contentView = view1;
    }

    /**
     * viewType 6. Here the parameter named contentView is the one that is stored.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView texView1,
                                    @NonNull Switch switchView, @NonNull TextView textView4, @NonNull View contentView) {
        this.viewType = 6;
        this.rootLayout = rootView;
        this.contentView = contentView;
    }

    /**
     * Smallest overload, with viewType 2. contentView is texView1, the second argument, and
     * textView2 is dropped.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View texView1,
                                    @NonNull TextView textView2) {
        this.viewType = 2;
        this.rootLayout = rootView;
        this.contentView = texView1;
    }

    /**
     * viewType 29 lies past the last explicit case in getRoot, so that call falls to the default
     * branch, which still returns rootLayout. contentView is layoutProfile, not the ImageView
     * named contentView.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View layoutProfile,
                                    @NonNull ImageView contentView, @NonNull TextView photoProfileView,
                                    @NonNull ConstraintLayout phoneLayout, @NonNull TextView phoneView,
                                    @NonNull Switch chkSubcription) {
        this.viewType = 29;
        this.rootLayout = rootView;
        this.contentView = layoutProfile;
    }


    /**
     * viewType 24. This overload, the viewType 28 one and the viewType 6 one all take five
     * arguments, so the compiler tells them apart by parameter types; for example, a CardView in
     * the fourth slot selects this one. contentView is the second argument.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View constraintSwipeLayout0,
                                    @NonNull TextView textView1, @NonNull CardView cardView2, @NonNull ImageView imageView3) {
        this.viewType = 24;
        this.rootLayout = rootView;
        this.contentView = constraintSwipeLayout0;
    }

    /**
     * viewType 17. contentView is progressBar3, the fifth argument, while the trailing TextView
     * named contentView is dropped.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton,
                                    @NonNull TextView textView1, @NonNull LinePinField linePinField, @NonNull View progressBar3,
                                    @NonNull TextView contentView) {
        this.viewType = 17;
        this.rootLayout = rootView;
        this.contentView = progressBar3;
    }

    /**
     * viewType 19. contentView is view0, the first child argument.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View view0,
                                   @NonNull TextView textView1, @NonNull MaterialCardView cardView2, @NonNull TextView textView3, @NonNull CardView imageView4,
                                   @NonNull TextView textView5, @NonNull TextView imageView6) {
        this.viewType = 19;
        this.rootLayout = rootView;
        this.contentView = view0;
    }

    /**
     * viewType 18. The root comes from a parameter named constraintSwipeLayout, and contentView
     * from imageView2, declared as a plain View.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout constraintSwipeLayout, @NonNull TextView textView1,
                                   @NonNull View imageView2, @NonNull TextView textView3, @NonNull MaterialCardView textView4,
                                   @NonNull MaterialCardView textView5) {
        this.viewType = 18;
        this.rootLayout = constraintSwipeLayout;
        this.contentView = imageView2;
    }

    /**
     * viewType 10. None of the custom widget arguments are kept, and contentView is the last
     * argument, textView6.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonText textView1,
                                   @NonNull GiftVoucherTheme horizontalScrollView0, @NonNull HeaderBar textView2,
                                   @NonNull GiftVoucherStep textView3, @NonNull GiftVoucherRecipient linearLayout4,
                                   @NonNull RecyclerView textView5, @NonNull View textView6) {
        this.viewType = 10;
        this.rootLayout = rootView;
        this.contentView = textView6;
    }

    /**
     * viewType 4. contentView is btnClose4, the fourth argument.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
                                    @NonNull ImageView imageView2, @NonNull View btnClose4, @NonNull TextView imageView5,
                                    @NonNull TextView textView6, @NonNull ImageView imageView7,
                                    @NonNull TextView textView8, @NonNull TextView placeOrderTextView,
                                    @NonNull LinearLayout locationUnserviceLayout) {
        this.viewType = 4;
        this.rootLayout = rootView;
        this.contentView = btnClose4;
    }

    /**
     * viewType 20. The root parameter is named nestedScrollView but is typed ConstraintLayout, and
     * contentView is textView5, declared as a plain View.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout nestedScrollView, @NonNull CardView statusLabel,
                                    @NonNull TextView header, @NonNull TextView deliveryList, @NonNull TextView divider,
                                    @NonNull View textView5, @NonNull MaterialCardView cardView6,
                                    @NonNull MaterialCardView placeOrderButton) {
        this.viewType = 20;
        this.rootLayout = nestedScrollView;
        this.contentView = textView5;
    }

    /**
     * viewType 1. contentView is imageView6, the eighth argument.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingLayout,
                                   @NonNull ImageView storeImageView, @NonNull TextView textView2, @NonNull TextView textView3,
                                   @NonNull ImageView ic_star, @NonNull TextView textView5, @NonNull View imageView6,
                                   @NonNull ShimmerFrameLayout textView7, @NonNull TextView textView8,
                                   @NonNull CardView imageView9) {
        this.viewType = 1;
        this.rootLayout = rootView;
        this.contentView = imageView6;
    }

    /**
     * viewType 7. contentView is textView0, the first child argument, declared as a plain View.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View textView0,
                                    @NonNull ImageView imageView1, @NonNull TextView destinationTextView, @NonNull ImageView constraintLayout3,
                                    @NonNull TextView previousAddressTextView, @NonNull TextView noAddressLabelView,
                                    @NonNull TextView empty, @NonNull TextView toper, @NonNull HeaderBar failView,
                                    @NonNull ButtonText priceView) {
        this.viewType = 7;
        this.rootLayout = rootView;
        this.contentView = textView0;
    }

    /**
     * viewType 8. contentView is imageView1, the third argument.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBar textView0,
                                    @NonNull View imageView1, @NonNull ButtonText imageView2, @NonNull TextView termAndConditionHeader,
                                    @NonNull GiftVoucherInstaStoryFrame textView4, @NonNull ImageView imageView5,
                                    @NonNull TextView textView6, @NonNull TextView giftHeaderTextView, @NonNull TextView paraContentTextView,
                                    @NonNull ButtonText imageView9) {
        this.viewType = 8;
        this.rootLayout = rootView;
        this.contentView = imageView1;
    }

    /**
     * viewType 0. contentView is the last argument, textView11.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonText textView0,
                                    @NonNull RecyclerView constraintLayout1, @NonNull TextView textView2,
                                    @NonNull HeaderBar recyclerView3, @NonNull ButtonText recyclerView4, @NonNull ImageView textView5,
                                    @NonNull ButtonIcon textView6, @NonNull ButtonIcon toolbarTextView,
                                    @NonNull ButtonIcon imageView8, @NonNull TextView textView9,
                                    @NonNull SectionDivider textView10, @NonNull View textView11) {
        this.viewType = 0;
        this.rootLayout = rootView;
        this.contentView = textView11;
    }

    /**
     * viewType 22. contentView is deliveryList, the twelfth argument, and the other fourteen child
     * views are not stored.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout nestedScrollView, @NonNull ImageView priceView,
                                    @NonNull CardView cardView1, @NonNull TextView promoNameTextView,
                                    @NonNull ImageView promoLogoImageView, @NonNull TextView promoDescriptionTextView,
                                    @NonNull CardView textView5, @NonNull MaterialCardView textView6, @NonNull TextView textView7,
                                    @NonNull TextView textView8, @NonNull ProgressBar emptyView, @NonNull View deliveryList,
                                    @NonNull TextView textView11, @NonNull TextView frameLayout0,
                                    @NonNull TextView bottomNavigation, @NonNull TextView textView14) {
        this.viewType = 22;
        this.rootLayout = nestedScrollView;
        this.contentView = deliveryList;
    }

    /**
     * viewType 11. contentView is textView1, the tenth argument.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView linePager,
                                    @NonNull LinearLayout recyclerView2, @NonNull PointBar linearLayout3,
                                    @NonNull GiftVoucherRecipient carouselRecyclerView4, @NonNull GiftVoucherTheme giftVoucherRecipient5,
                                    @NonNull GiftVoucherInfo giftVoucherTheme6, @NonNull ButtonText giftVoucherStep7,
                                    @NonNull SectionDivider titleBillView, @NonNull View textView1,
                                    @NonNull TextView billView, @NonNull TextView orderButton, @NonNull ButtonText pkpButton,
                                    @NonNull ButtonText feedbackButton, @NonNull LinearLayout productListLayout,
                                    @NonNull TextView linearLayout13, @NonNull ButtonText requestButton,
                                    @NonNull TextView ongoingLabel, @NonNull LinearLayout linearLayout16,
                                    @NonNull HeaderBar constraintLayout17) {
        this.viewType = 11;
        this.rootLayout = rootView;
        this.contentView = textView1;
    }

    /**
     * viewType 27. contentView is layoutAddressBookCompose, the seventh argument.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelType,
                                    @NonNull RecyclerView groupTypeRecyclerView, @NonNull TextView recyclerView1,
                                    @NonNull TextView layoutAddressBookName, @NonNull RecyclerView layoutAddressBookDefault,
                                    @NonNull View layoutAddressBookCompose, @NonNull HeaderBarV2 layoutAddressBookAddress,
                                    @NonNull ConstraintLayout layoutBookMapsBookAddress, @NonNull TextView addNoteTextView,
                                    @NonNull LinearLayout addressBottomSheetLayout, @NonNull RoundedButtonText addAddressButton,
                                    @NonNull ConstraintLayout toper, @NonNull TextView textView8,
                                    @NonNull TextView textView9, @NonNull RoundedButtonText imageView10,
                                    @NonNull LinearLayout emptyGroupContainer, @NonNull LinearLayout emptyAddressbookContainer) {
        this.viewType = 27;
        this.rootLayout = rootView;
        this.contentView = layoutAddressBookCompose;
    }

}
