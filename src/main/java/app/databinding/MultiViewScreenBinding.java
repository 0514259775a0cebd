/*
 * Binds five screens with a ConstraintLayout root, keeping the root, four chosen child views in
 * headerView, bodyView, footerView and overlayView, and a viewType tag. Each constructor fixes its
 * own tag, from 0 to 4, and picks which arguments fill the four slots, dropping the rest. Each
 * kept child comes through a parameter declared as a plain View, and the slot names do not follow
 * the parameter names. getRoot returns rootLayout for every tag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonLoading;
import coffee.fore2.fore.uiparts.CourierProgressNode;
import coffee.fore2.fore.uiparts.HeaderBarTransparent;
import coffee.fore2.fore.uiparts.PointPotentialInfo;
import coffee.fore2.fore.uiparts.ProductDetailPhoto;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

public final class MultiViewScreenBinding implements ViewBinding {
    /**
     * Root for every variant; each constructor takes it from its first argument.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * First kept child. In most overloads it comes from the second or third argument, but in the
     * viewType 2 overload it comes from the ninth.
     */
    @NonNull
    public final View headerView;
    /**
     * Second kept child. Every overload takes it from the third argument or later: the third for
     * viewType 1 and 3, and the tenth for viewType 2.
     */
    @NonNull
    public final View bodyView;
    /**
     * Third kept child. Parameter names are no guide here; for example, viewType 1 fills it from
     * textView7.
     */
    @NonNull
    public final View footerView;
    /**
     * Fourth kept child. In the viewType 1 and 3 overloads it is the last argument, while the
     * others take it from further inside the list.
     */
    @NonNull
    public final View overlayView;

    // Tells which layout variant this binding was created for
    public final int viewType;

    @Override
    @NonNull
    public final View getRoot() {
        // The viewType 4 overload falls to the default branch, which returns rootLayout just as
        // cases 0 to 3 do.
        switch (viewType){
            case 0: return rootLayout;
            case 1: return rootLayout;
            case 2: return rootLayout;
            case 3: return rootLayout;
            default: return rootLayout;
        }
    }

    /**
     * viewType 1. Header and body are the second and third arguments, and footer and overlay are
     * the last two.
     */
    public MultiViewScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View linearLayout1,
                                   @NonNull View constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull CourierProgressNode courierNode4,
                                   @NonNull TextView textView5, @NonNull TextView textView6, @NonNull View textView7, @NonNull View textView8) {
        this.viewType = 1;
        this.rootLayout = rootView;
        this.headerView = linearLayout1;
        this.bodyView = constraintLayout2;
        this.footerView = textView7;
        this.overlayView = textView8;
    }

    /**
     * viewType 4. The four kept views are consecutive, the third through sixth arguments, and
     * cardView1 and constraintLayout3 are dropped.
     */
    public MultiViewScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView1,
                                   @NonNull View constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull View constraintLayout4,
                                   @NonNull View constraintLayout5, @NonNull View constraintLayout6, @NonNull TextView textView7,
                                   @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
                                   @NonNull MaterialCardView materialCardView11) {
        this.viewType = 4;
        this.rootLayout = rootView;
        this.headerView = constraintLayout2;
        this.bodyView = constraintLayout4;
        this.footerView = constraintLayout5;
        this.overlayView = constraintLayout6;
    }

    /**
     * viewType 2. Keeps relativeLayout8, cardView9, textView11 and constraintLayout17 (the ninth,
     * tenth, twelfth and eighteenth arguments), and neither parameter named contentView or
     * contentView3 is stored.
     */
    public MultiViewScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView1,
                                   @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView contentView,
                                   @NonNull LinearLayout constraintLayout5, @NonNull RelativeLayout relativeLayout6,
                                   @NonNull CardView linearLayout7, @NonNull View relativeLayout8,
                                   @NonNull View cardView9, @NonNull TextView cardView10, @NonNull View textView11,
                                   @NonNull ImageView relativeLayout12, @NonNull CardView textView13, @NonNull ImageView contentView3,
                                   @NonNull ImageView constraintLayout15, @NonNull ImageView textView16,
                                   @NonNull View constraintLayout17, @NonNull TextView relativeLayout18,
                                   @NonNull TextView cardView19, @NonNull TextView textView20, @NonNull TextView imageView21,
                                   @NonNull TextView textView22, @NonNull LinearLayout relativeLayout23,
                                   @NonNull RelativeLayout relativeLayout24) {
        this.viewType = 2;
        this.rootLayout = rootView;
        this.headerView = relativeLayout8;
        this.bodyView = cardView9;
        this.footerView = textView11;
        this.overlayView = constraintLayout17;
    }

    /**
     * viewType 0. Header is the second argument, body is storeAdressView (the eleventh), footer is
     * ic_aruto (the fourteenth) and overlay is textView19 (the twenty-third).
     */
    public MultiViewScreenBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull View constraintLayout0, @NonNull ConstraintLayout linearLayout1,
                                   @NonNull ImageView imageView2, @NonNull ImageView textView3, @NonNull TextView storeNameTextView,
                                   @NonNull ShimmerFrameLayout storeRatingTextView, @NonNull TextView textView6, @NonNull TextView storeTimeTextView,
                                   @NonNull TextView storeTypeTextView, @NonNull View storeAdressView, @NonNull TextView storeListTextView,
                                   @NonNull CardView storeListCardView, @NonNull View ic_aruto, @NonNull ConstraintLayout storeImageContainerLayout,
                                   @NonNull ImageView textView12, @NonNull TextView calculatingTextView,
                                   @NonNull ShimmerFrameLayout shimmerDeliveryPricePaketAuto, @NonNull TextView partner,
                                   @NonNull ImageView imageView16, @NonNull TextView textView17, @NonNull TextView textView18,
                                   @NonNull View textView19, @NonNull CardView calculatingCardView) {
        this.viewType = 0;
        this.rootLayout = rootView;
        this.headerView = constraintLayout0;
        this.bodyView = storeAdressView;
        this.footerView = ic_aruto;
        this.overlayView = textView19;
    }

    /**
     * viewType 3, the largest overload with thirty-eight arguments. Header and body are the second
     * and third arguments, footer is fabRecenter7 (the ninth) and overlay is the last argument.
     */
    public MultiViewScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View constraintLayout0,
                                   @NonNull View constraintLayout1, @NonNull NestedScrollView nestedScrollView2, @NonNull PointPotentialInfo pointPotentialInfo3,
                                   @NonNull RecyclerView recyclerView4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
                                   @NonNull View fabRecenter7, @NonNull ComposeView textView8, @NonNull ComposeView composeMsgPopUp9,
                                   @NonNull ButtonLoading loading10, @NonNull RecyclerView otherGroup11, @NonNull RecyclerView pkpList12,
                                   @NonNull TextView textView13, @NonNull AppBarLayout closeBtnStrImage14, @NonNull ImageView imgClose15,
                                   @NonNull TextView txttitleesr16, @NonNull CollapsingToolbarLayout txtupdatetime17, @NonNull ImageView imagepng18,
                                   @NonNull View txtReachedPoint19, @NonNull CoordinatorLayout productDetailNewScreen20,
                                   @NonNull ProductDetailPhoto productMainImageHolder21, @NonNull TextView textView22, @NonNull TextView textView23,
                                   @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26,
                                   @NonNull ImageView iconLabel27, @NonNull ButtonIcon textView28, @NonNull ButtonIcon buttonOrderPickUpPrice29,
                                   @NonNull ButtonIcon tappableBar30, @NonNull TextView tappableView31, @NonNull HeaderBarTransparent headerBar32,
                                   @NonNull LinearLayout representativescesur33, @NonNull RecyclerView representativescesur34,
                                   @NonNull TextView headerStoreNameText35, @NonNull View buttonOrderPickUpPrice36) {
        this.viewType = 3;
        this.rootLayout = rootView;
        this.headerView = constraintLayout0;
        this.bodyView = constraintLayout1;
        this.footerView = fabRecenter7;
        this.overlayView = buttonOrderPickUpPrice36;
    }

}
