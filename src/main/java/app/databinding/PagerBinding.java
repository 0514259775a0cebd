/*
 * Collects many layouts with a ConstraintLayout root under one binding type. Each constructor fits
 * one layout's list of views and records only the root and layoutType. Constructors with typed
 * widget lists fix layoutType at 4, 5, 14, 21, 27 or 28. Those with plain Views or a mix of Views
 * and other types take it from a trailing int. getRoot is the single accessor, so code holding a
 * PagerBinding uses the root and layoutType to tell layouts apart.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarV2;
import coffee.fore2.fore.uiparts.HorizontalStars;
import coffee.fore2.fore.uiparts.InputText;
import coffee.fore2.fore.uiparts.LoginV2InputText;
import coffee.fore2.fore.uiparts.RoundedButtonText;
import coffee.fore2.fore.uiparts.SwitchTextItemV2;

import com.google.android.material.card.MaterialCardView;

import me.relex.circleindicator.CircleIndicator3;

import app.binding.InflatedLayoutBinding;
import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final ConstraintLayout rootView;

    /**
     * The constructors taking one to five plain Views plus an int differ only in how many Views
     * they take. The int picks layoutType, so two layouts with the same number of views share a
     * constructor.
     */
    public PagerBinding(ConstraintLayout constraintLayout, View view, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    /**
     * Fixed at 28 for the layout with a NestedScrollView, an InputText, HorizontalStars and two
     * RecyclerViews. One of its arguments is another binding, an InflatedLayoutBinding, rather
     * than a View.
     */
    public PagerBinding(ConstraintLayout constraintLayout, NestedScrollView nestedScrollView, InputText inputText, TextView textView, HeaderBar headerBar, InflatedLayoutBinding inflatedLayoutBinding, RecyclerView recyclerView, HorizontalStars horizontalStars, TextView textView2, TextView textView3, ButtonText buttonText, RecyclerView recyclerView2) {
        this.layoutType = 28;
        this.rootView = constraintLayout;
    }

    public PagerBinding(ConstraintLayout constraintLayout, View view, View view2, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public PagerBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public PagerBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    public PagerBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, View view5, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    /**
     * Fixed at 5 for the layout with three ButtonText views, an ImageView and two TextViews.
     */
    public PagerBinding(ConstraintLayout constraintLayout, ButtonText buttonText, ButtonText buttonText2, ButtonText buttonText3, ImageView imageView, TextView textView, TextView textView2) {
        this.layoutType = 5;
        this.rootView = constraintLayout;
    }

    /**
     * Fixed at 4; its first argument after the root is an IncludedViewBinding, another binding
     * rather than a View.
     */
    public PagerBinding(ConstraintLayout constraintLayout, IncludedViewBinding includedViewBinding, ButtonIcon buttonIcon, RoundedButtonText roundedButtonText, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.layoutType = 4;
        this.rootView = constraintLayout;
    }

    /**
     * Mixes ViewGroups, plain Views, a RecyclerView and a TextView; layoutType comes from the
     * caller's final int.
     */
    public PagerBinding(ConstraintLayout constraintLayout, ViewGroup viewGroup, View view, ViewGroup viewGroup2, RecyclerView recyclerView, View view2, View view3, TextView textView, View view4, int i) {
        this.layoutType = i;
        this.rootView = constraintLayout;
    }

    /**
     * Fixed at 21 for the layout with a HeaderBarV2, a ViewPager2 and a CircleIndicator3.
     */
    public PagerBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView, TextView textView2, HeaderBarV2 headerBarV2, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView3, TextView textView4, ViewPager2 viewPager2, CircleIndicator3 circleIndicator3) {
        this.layoutType = 21;
        this.rootView = constraintLayout;
    }

    /**
     * Fixed at 14 for the layout with many TextViews, ImageViews and two CardViews around a
     * MaterialCardView.
     */
    public PagerBinding(ConstraintLayout constraintLayout, ImageView imageView, CardView cardView, ImageView imageView2, TextView textView, TextView textView2, MaterialCardView materialCardView, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ImageView imageView3, ConstraintLayout constraintLayout2, TextView textView7, TextView textView8, CardView cardView2, TextView textView9) {
        this.layoutType = 14;
        this.rootView = constraintLayout;
    }

    /**
     * Fixed at 27 for the form layout with InputText fields, a LoginV2InputText, two
     * SwitchTextItemV2 views and a HeaderBar.
     */
    public PagerBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, CardView cardView, ConstraintLayout constraintLayout2, InputText inputText, LoginV2InputText loginV2InputText, InputText inputText2, SwitchTextItemV2 switchTextItemV2, SwitchTextItemV2 switchTextItemV22, HeaderBar headerBar, TextView textView3) {
        this.layoutType = 27;
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
