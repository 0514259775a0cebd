/*
 * Binds layouts whose root is a LinearLayout into one binding type that keeps the root and a
 * layoutType number. Constructors with plain View arguments take layoutType from their final int.
 * Those with typed widget lists fix it at 22, 28 or 4. getRoot returns the LinearLayout, which is
 * the only view this object exposes.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.SwitchTextItem;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final LinearLayout rootView;

    /**
     * One to three plain Views plus the layout number; layouts with the same number of Views are
     * told apart only by that int.
     */
    public SettingsBinding(LinearLayout linearLayout, View view, int i) {
        this.layoutType = i;
        this.rootView = linearLayout;
    }

    public SettingsBinding(LinearLayout linearLayout, View view, View view2, int i) {
        this.layoutType = i;
        this.rootView = linearLayout;
    }

    public SettingsBinding(LinearLayout linearLayout, View view, View view2, View view3, int i) {
        this.layoutType = i;
        this.rootView = linearLayout;
    }

    public SettingsBinding(LinearLayout linearLayout, View view, TextView textView, View view2, View view3, View view4, int i) {
        this.layoutType = i;
        this.rootView = linearLayout;
    }

    /**
     * Its third argument is typed Object, so that slot accepts a value of any class, View or not.
     */
    public SettingsBinding(LinearLayout linearLayout, View view, Object obj, View view2, View view3, int i) {
        this.layoutType = i;
        this.rootView = linearLayout;
    }

    /**
     * Fixed at 22 for the layout of TextViews grouped into two nested LinearLayouts.
     */
    public SettingsBinding(LinearLayout linearLayout, TextView textView, TextView textView2, LinearLayout linearLayout2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, LinearLayout linearLayout3) {
        this.layoutType = 22;
        this.rootView = linearLayout;
    }

    /**
     * Fixed at 28 for the layout with a HeaderBar and four SwitchTextItem views, each beside its
     * own ConstraintLayout.
     */
    public SettingsBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, TextView textView, SwitchTextItem switchTextItem, HeaderBar headerBar, ConstraintLayout constraintLayout2, SwitchTextItem switchTextItem2, ConstraintLayout constraintLayout3, SwitchTextItem switchTextItem3, ConstraintLayout constraintLayout4, SwitchTextItem switchTextItem4) {
        this.layoutType = 28;
        this.rootView = linearLayout;
    }

    /**
     * Fixed at 4 for the layout with a ProgressBar, an EditText, a RecyclerView and a ScrollView.
     */
    public SettingsBinding(LinearLayout linearLayout, MaterialCardView materialCardView, ProgressBar progressBar, TextView textView, MaterialCardView materialCardView2, TextView textView2, MaterialCardView materialCardView3, TextView textView3, EditText editText, ConstraintLayout constraintLayout, RecyclerView recyclerView, ScrollView scrollView, TextView textView4) {
        this.layoutType = 4;
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
