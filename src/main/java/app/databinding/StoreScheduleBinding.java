/*
 * Binds one of three LinearLayout-rooted layouts, with the variant fixed at 0, 1 or 2 by whichever
 * constructor is used. getRoot returns the same root for all three.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.StoreInfoScheduleItem;

public final class StoreScheduleBinding implements ViewBinding {
    // selects which of the merged layouts this instance binds
    public final int variant;

    public final LinearLayout rootView;

    public StoreScheduleBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, CardView cardView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4) {
        this.variant = 1;
        this.rootView = linearLayout;
    }

    public StoreScheduleBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.variant = 2;
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        // Variant 2 takes the default branch, which returns rootView just as cases 0 and 1 do.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Variant 0 takes seven StoreInfoScheduleItem views in a row plus a TextView; the first
     * LinearLayout argument becomes the root.
     */
    public StoreScheduleBinding(LinearLayout linearLayout, StoreInfoScheduleItem storeInfoScheduleItem, StoreInfoScheduleItem storeInfoScheduleItem2, StoreInfoScheduleItem storeInfoScheduleItem3, StoreInfoScheduleItem storeInfoScheduleItem4, StoreInfoScheduleItem storeInfoScheduleItem5, StoreInfoScheduleItem storeInfoScheduleItem6, StoreInfoScheduleItem storeInfoScheduleItem7, TextView textView) {
        this.variant = 0;
        this.rootView = linearLayout;
    }
}
