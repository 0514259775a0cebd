/*
 * Binds list-style screens and rows to a root and two kept child views, secondView and thirdView,
 * tagged with a classId that getRoot uses to cast the root. It has three factories. bind checks an
 * already inflated view and builds variant 1. inflate builds variant 4 from a fixed layout and can
 * attach it. inflateFaqGroup builds variant 11 from the FAQ item layout. The first two throw a
 * NullPointerException naming the first missing child, while inflateFaqGroup passes missing
 * children through as null. The FAQ accessors cast the kept children, so they suit only a binding
 * whose slots hold a TextView and a RecyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.CardInfoV2;
import coffee.fore2.fore.uiparts.CardPaymentInfo;
import coffee.fore2.fore.uiparts.CardStoreAddressNameOnly;
import coffee.fore2.fore.uiparts.CardStoreNameOnly;
import coffee.fore2.fore.uiparts.CourierBar;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.InputTextRounded;
import coffee.fore2.fore.uiparts.OrderTimeBar;
import coffee.fore2.fore.uiparts.OrderVoucher;
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent;
import coffee.fore2.fore.uiparts.PointGainBar;
import coffee.fore2.fore.uiparts.PurchasableCheckoutUpselling;
import coffee.fore2.fore.uiparts.ReviewOffer;
import coffee.fore2.fore.uiparts.ReviewResult;
import coffee.fore2.fore.uiparts.SearchBar;
import coffee.fore2.fore.uiparts.StoreListInfoFlags;
import coffee.fore2.fore.uiparts.TransactionSourceBar;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class ListLayoutBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout variant this binding wraps
    public final int classId;
    /**
     * Typed as ViewGroup so one field serves every variant, and getRoot narrows it.
     */
    public final ViewGroup root;
    /**
     * What it holds depends on the variant: the LOGO_CARD2 view for variant 1, productNote for
     * variant 4, and the title for the FAQ group.
     */
    public final View secondView;
    /**
     * Null when built through the two-view constructor.
     */
    public final View thirdView;

    public ListLayoutBinding(ViewGroup viewGroup, View view, View view2, int i) {
        this.classId = i;
        this.root = viewGroup;
        this.secondView = view;
        this.thirdView = view2;
    }

    /** A layout variant with a single kept child. */
    public ListLayoutBinding(ViewGroup viewGroup, View view, int i) {
        // Passes null for the third view. getFaqGroupFaqRecyclerView on such a binding returns
        // null, because casting null succeeds.
        this(viewGroup, view, null, i);
    }

    /** The FAQ group variant: its title is the second view and its question list the third. */
    public final TextView getFaqGroupTitleText() {
        // Throws ClassCastException when secondView is not a TextView.
        return (TextView) this.secondView;
    }

    public final RecyclerView getFaqGroupFaqRecyclerView() {
        return (RecyclerView) this.thirdView;
    }

    /** The FAQ group variant, from its own layout (the LinearLayout case, 11). */
    public static ListLayoutBinding inflateFaqGroup(LayoutInflater layoutInflater, ViewGroup parent) {
        // The root is inflated detached and cast to LinearLayout, which matches the classId 11
        // case in getRoot.
        LinearLayout root = (LinearLayout) layoutInflater.inflate(R.layout.faq_group_item, parent, false);
        // findViewById returns null for an id it cannot find, and that null is stored as is rather
        // than raising.
        return new ListLayoutBinding(root, root.findViewById(R.id.faq_group_title), root.findViewById(R.id.faq_group_recycler_view), 11);
    }

    /** The root view, whatever its type. */
    public final ViewGroup getRootView() {
        return root;
    }

    public static ListLayoutBinding bind(View view) {
        // i tracks the id being looked up so the exception names the first missing view. For
        // example, a missing content list leaves i at R.id.content.
        int i = R.id.CONTAINER4;
        // The header is checked for presence only and is not stored.
        if (((HeaderBarSeamless) ViewFinder.find(R.id.CONTAINER4, view)) != null) {
            i = R.id.LOGO_CARD2;
            View find = ViewFinder.find(R.id.LOGO_CARD2, view);
            if (find != null) {
                i = R.id.content;
                ListView listView = (ListView) ViewFinder.find(R.id.content, view);
                if (listView != null) {
                    // The view is cast to ConstraintLayout only after all three lookups succeed.
                    // Variant 1 maps to that type in getRoot.
                    return new ListLayoutBinding((ConstraintLayout) view, find, listView, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ListLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated detached, then attached by hand below before the children are checked.
        // If a child is missing, the exception fires with the view already added to the parent.
        View inflate = layoutInflater.inflate(2131558554, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        int i = R.id.productNote;
        TextView textView = (TextView) ViewFinder.find(R.id.productNote, inflate);
        if (textView != null) {
            i = R.id.promotion_card_01;
            MaterialCardView materialCardView = (MaterialCardView) ViewFinder.find(R.id.promotion_card_01, inflate);
            if (materialCardView != null) {
                // productNote goes to secondView and the promotion card to thirdView.
                return new ListLayoutBinding((ConstraintLayout) inflate, textView, materialCardView, 4);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Several variants share a root type: 1, 2, 4, 6, 7 and 10 all cast to ConstraintLayout.
        // Any classId above 11 takes the default ConstraintLayout cast.
        switch (this.classId) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            case 3:
                return (FrameLayout) this.root;
            case 4:
                return (ConstraintLayout) this.root;
            case 5:
                return (LinearLayout) this.root;
            case 6:
                return (ConstraintLayout) this.root;
            case 7:
                return (ConstraintLayout) this.root;
            case 8:
                return (SwipeRefreshLayout) this.root;
            case 9:
                return (CardView) this.root;
            case 10:
                return (ConstraintLayout) this.root;
            case 11:
                return (LinearLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Fixed at 11, the same as inflateFaqGroup. Of its many views only the root and two plain
     * views are kept, as secondView and thirdView.
     */
    public ListLayoutBinding(LinearLayout linearLayout, CardView cardView, CardView cardView2, ButtonText buttonText, TextView textView, StoreListInfoFlags storeListInfoFlags, View view, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ConstraintLayout constraintLayout, View view2, CardView cardView3, MapView mapView, ButtonIcon buttonIcon, HeaderBar headerBar, SearchBar searchBar, PlaceholderEmptyContent placeholderEmptyContent, FrameLayout frameLayout, RecyclerView recyclerView) {
        this.classId = 11;
        this.root = linearLayout;
        this.secondView = view;
        this.thirdView = view2;
    }

    /**
     * Fixed at 10. The input field becomes secondView and the trailing plain view becomes
     * thirdView.
     */
    public ListLayoutBinding(ConstraintLayout constraintLayout, InputTextRounded inputTextRounded, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, CheckBox checkBox, View view) {
        this.classId = 10;
        this.root = constraintLayout;
        this.secondView = inputTextRounded;
        this.thirdView = view;
    }

    /**
     * Fixed at 8, whose getRoot case casts to SwipeRefreshLayout. Of all its arguments it keeps
     * only the root and the two plain views.
     */
    public ListLayoutBinding(SwipeRefreshLayout swipeRefreshLayout, PurchasableCheckoutUpselling purchasableCheckoutUpselling, ButtonText buttonText, CardInfoV2 cardInfoV2, CardInfoV2 cardInfoV22, FragmentContainerView fragmentContainerView, CardPaymentInfo cardPaymentInfo, CardInfoV2 cardInfoV23, ReviewOffer reviewOffer, ReviewResult reviewResult, CardStoreNameOnly cardStoreNameOnly, CardStoreAddressNameOnly cardStoreAddressNameOnly, CardInfoV2 cardInfoV24, FrameLayout frameLayout, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3, ButtonText buttonText2, ButtonIcon buttonIcon, View view, ButtonIcon buttonIcon2, TextView textView4, TextView textView5, ButtonText buttonText3, ButtonText buttonText4, CourierBar courierBar, View view2, RecyclerView recyclerView, PointGainBar pointGainBar, RecyclerView recyclerView2, OrderTimeBar orderTimeBar, OrderVoucher orderVoucher, ButtonText buttonText5, LinearLayout linearLayout2, ConstraintLayout constraintLayout, TextView textView6, ButtonText buttonText6, FrameLayout frameLayout2, TextView textView7, SwipeRefreshLayout swipeRefreshLayout2, TransactionSourceBar transactionSourceBar, CardView cardView) {
        this.classId = 8;
        this.root = swipeRefreshLayout;
        this.secondView = view;
        this.thirdView = view2;
    }
}
