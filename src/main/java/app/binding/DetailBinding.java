/*
 * Wraps several card and row layouts behind one binding type that exposes the root and four
 * generic child slots: title, subtitle, icon and action. Each constructor overload maps its own
 * child views into those slots and sets classId. getRoot uses classId to cast the root to that
 * layout's root type. inflate builds the chip variant (classId 1) from a fixed layout resource.
 * The typed accessors cast the slots back, so they fit only the variant they were written for, and
 * on another variant a cast can throw ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonRounded;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.InnerScrollMapView;
import coffee.fore2.fore.uiparts.InputTextRounded;
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent;
import coffee.fore2.fore.uiparts.SearchBarRounded;

import com.google.android.material.card.MaterialCardView;
import com.stripe.android.view.ShippingMethodView;

import views.ViewFinder;

public final class DetailBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout variant this binding wraps
    public final int classId;
    public final View actionView;
    public final View iconView;
    public final ViewGroup root;
    public final View subtitleText;
    public final View titleText;

    /**
     * General overload: the caller supplies classId, and it must match the root's real type in the
     * getRoot table, or getRoot throws ClassCastException.
     */
    public DetailBinding(ViewGroup viewGroup, TextView textView, TextView textView2, View view, View view2, int i) {
        this.classId = i;
        this.root = viewGroup;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.iconView = view;
        this.actionView = view2;
    }

    public static DetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the caller decides where the view goes. The root is
        // cast to ConstraintLayout before any child is looked up.
        View inflate = layoutInflater.inflate(2131558541, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // i always holds the id being searched for, so the exception below names exactly the
        // missing view. For example, if input is found but icon is not, i is R.id.icon.
        int i = R.id.input;
        TextView textView = (TextView) ViewFinder.find(R.id.input, inflate);
        if (textView != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) ViewFinder.find(R.id.icon, inflate);
            if (imageView != null) {
                i = R.id.iconContainer;
                ImageView imageView2 = (ImageView) ViewFinder.find(R.id.iconContainer, inflate);
                if (imageView2 != null) {
                    // The same ConstraintLayout is passed as root and as chip layout, so
                    // getChipLayout returns the root itself. input fills the title slot, icon the
                    // icon slot and iconContainer the action slot.
                    return new DetailBinding(constraintLayout, constraintLayout, textView, imageView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Case 0 expects a ShippingMethodView root. The default branch covers classId 5 and any
        // other value above 4. A root that does not match its case throws ClassCastException.
        switch (this.classId) {
            case 0:
                return (ShippingMethodView) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (CardView) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (ConstraintLayout) this.root;
            default:
                return (CardView) this.root;
        }
    }

    // The chip layout from inflate(): the chip itself, its label and its icon.
    public final ConstraintLayout getChipLayout() { return (ConstraintLayout) subtitleText; }
    /**
     * Casts the title slot. On the chip variant this slot holds the input text view found by
     * inflate.
     */
    public final TextView getChipText() { return (TextView) titleText; }
    public final ImageView getLoyaltyGiftIcon() { return (ImageView) iconView; }

    // The recommendation card (id 2): product image, name, price and the add button.
    public final View getRecommendationProductImage() { return iconView; }
    public final View getRecommendationProductName() { return titleText; }
    public final View getRecommendationProductPrice() { return subtitleText; }
    public final View getRecommendationProductButton() { return actionView; }
    /** The card root of the related-bundle card (classId 5). */
    public final CardView getCard() { return (CardView) root; }

    /**
     * Fixed at classId 5 and reached through getRoot's default case. The image goes to icon, the
     * two texts to title and subtitle, and the second card to action.
     */
    public DetailBinding(CardView cardView, ImageView imageView, TextView textView, TextView textView2, CardView cardView2) {
        this.classId = 5;
        this.root = cardView;
        this.iconView = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.actionView = cardView2;
    }

    /**
     * Fixed at classId 1. The second ConstraintLayout lands in the subtitle slot, which
     * getChipLayout casts back.
     */
    public DetailBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, ImageView imageView2) {
        this.classId = 1;
        this.root = constraintLayout;
        this.subtitleText = constraintLayout2;
        this.titleText = textView;
        this.iconView = imageView;
        this.actionView = imageView2;
    }

    /**
     * Fixed at classId 2. It differs from the classId 5 overload by taking two image views before
     * the texts, so the parameter types alone decide which overload runs.
     */
    public DetailBinding(CardView cardView, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.classId = 2;
        this.root = cardView;
        this.iconView = imageView;
        this.actionView = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Fixed at classId 3. Of its many arguments only the LinearLayout root and four plain views
     * are kept, filling title, subtitle, icon and action in that order.
     */
    public DetailBinding(LinearLayout linearLayout, TextView textView, View view, ButtonRounded buttonRounded, ButtonRounded buttonRounded2, InputTextRounded inputTextRounded, HeaderBarSeamless headerBarSeamless, InnerScrollMapView innerScrollMapView, TextView textView2, TextView textView3, InputTextRounded inputTextRounded2, InputTextRounded inputTextRounded3, ButtonIcon buttonIcon, ScrollView scrollView, SearchBarRounded searchBarRounded, PlaceholderEmptyContent placeholderEmptyContent, FrameLayout frameLayout, RecyclerView recyclerView, InputTextRounded inputTextRounded4, ConstraintLayout constraintLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout2, ListLayoutBinding listLayoutBinding, View view2, FrameLayout frameLayout3, MaterialCardView materialCardView, View view3, View view4) {
        this.classId = 3;
        this.root = linearLayout;
        this.titleText = view;
        this.subtitleText = view2;
        this.iconView = view3;
        this.actionView = view4;
    }
}
