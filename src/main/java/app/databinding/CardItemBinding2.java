/*
 * Binds several card layouts to one class that keeps the root CardView, one extra view in view2,
 * and a layoutType number. Each constructor matches one layout's list of views. The two
 * constructors ending in an int take layoutType from the caller; the other two fix it at 1 or 5.
 * getRoot hands the card back to whoever inflated it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final CardView rootView;
    /**
     * Which argument lands here depends on the constructor: the fourth plain View in the first
     * one, and the first View argument in the other three.
     */
    public final View view2;

    public CardItemBinding2(CardView cardView, View view, View view2, View view3, View view4, View view5, int i) {
        this.layoutType = i;
        this.rootView = cardView;
        this.view2 = view4;
    }

    /**
     * The caller's int becomes layoutType, so layouts that share this argument list are told apart
     * only by that number.
     */
    public CardItemBinding2(CardView cardView, View view, View view2, View view3, TextView textView, TextView textView2, int i) {
        this.layoutType = i;
        this.rootView = cardView;
        this.view2 = view;
    }

    public CardItemBinding2(CardView cardView, View view, CardView cardView2, ConstraintLayout constraintLayout, ImageView imageView, ShimmerFrameLayout shimmerFrameLayout, TextView textView, ImageView imageView2, TextView textView2, ConstraintLayout constraintLayout2, TextView textView3, TextView textView4, TextView textView5) {
        this.layoutType = 1;
        this.rootView = cardView;
        this.view2 = view;
    }

    public CardItemBinding2(CardView cardView, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, ImageView imageView2, CardView cardView2, View view, ImageView imageView3, TextView textView3, TextView textView4, ImageView imageView4, RadioButton radioButton, FrameLayout frameLayout, CardView cardView3, TextView textView5) {
        this.layoutType = 5;
        this.rootView = cardView;
        this.view2 = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
