/*
 * Gives one binding type to many layouts that have a ConstraintLayout root. Each constructor
 * matches one layout's list of views, keeps the root, and sets layoutType. Some constructors fix
 * it at 15, 21 or 28; the rest take it from a caller-passed int. The other views passed in are not
 * exposed, and getRoot and getMainView both return the root, so callers reach children through the
 * root or through their own references.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.HeaderBar;

import com.google.android.material.card.MaterialCardView;
import com.poovam.pinedittextfield.LinePinField;

import me.relex.circleindicator.CircleIndicator3;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final ConstraintLayout rootView;

    /**
     * Fixed at 15 for the layout with a ViewPager2, a CircleIndicator3 and several material cards.
     */
    public ContentBinding(ConstraintLayout constraintLayout, CircleIndicator3 circleIndicator3, ImageView imageView, TextView textView, MaterialCardView materialCardView, TextView textView2, CardView cardView, CardView cardView2, MaterialCardView materialCardView2, ViewPager2 viewPager2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout) {
        this.layoutType = 15;
        this.rootView = constraintLayout;
    }

    /**
     * Fixed at 21 for the layout with a HeaderBar and a LinePinField.
     */
    public ContentBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, HeaderBar headerBar, LinePinField linePinField, ConstraintLayout constraintLayout2, TextView textView3, ConstraintLayout constraintLayout3, TextView textView4, TextView textView5, CardView cardView, CardView cardView2) {
        this.layoutType = 21;
        this.rootView = constraintLayout;
    }

    /**
     * The constructors taking one to five plain Views differ only in how many Views they take. The
     * final int is the layout number, so two layouts with the same number of views are told apart
     * by that int alone.
     */
    public ContentBinding(ConstraintLayout constraintLayout, View view, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public ContentBinding(ConstraintLayout constraintLayout, View view, View view2, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public ContentBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public ContentBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    /**
     * Mixes plain Views with two TextViews; layoutType still comes from the last argument.
     */
    public ContentBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, View view5, TextView textView, TextView textView2, View view6, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public ContentBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, TextView textView, TextView textView2, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public ContentBinding(ConstraintLayout constraintLayout, View view, CardView cardView, TextView textView, ButtonIcon buttonIcon, ImageView imageView, RadioButton radioButton, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    /**
     * Unlike every other constructor here, the layout number comes first and the root comes last.
     * The ViewGroup argument is a separate view, not the root.
     */
    public ContentBinding(int i, View view, View view2, View view3, View view4, View view5, ViewGroup viewGroup, ConstraintLayout constraintLayout) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    /**
     * Takes the same views as the constructor above minus its leading View, and fixes layoutType
     * at 28 instead of letting the caller choose.
     */
    public ContentBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView, ButtonIcon buttonIcon, ImageView imageView, RadioButton radioButton, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.layoutType = 28;
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    // The row itself, which takes the row's clicks.
    public final View getMainView() {
        return this.rootView;
    }
}
