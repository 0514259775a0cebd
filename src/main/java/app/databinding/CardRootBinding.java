/*
 * Wraps many card layouts whose root is a CardView in a single binding type. Each constructor
 * stores only the root card and a viewType, and the child views it receives are not kept as
 * fields, so this binding exposes only the root. The overloads are told apart by their parameter
 * lists, and getRoot returns rootView whatever viewType holds.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.ButtonIcon;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class CardRootBinding implements ViewBinding {
    // Tells which layout variant this binding was created for
    public final int viewType;

    /**
     * The only view kept; getRoot returns it for every viewType.
     */
    @NonNull
    public final CardView rootView;

    @Override
    @NonNull
    public final View getRoot() {
        // Every case and the default return rootView, so a viewType outside 0 to 12 behaves the
        // same as any listed one.
        switch (viewType) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            case 4:
                return rootView;
            case 5:
                return rootView;
            case 6:
                return rootView;
            case 7:
                return rootView;
            case 8:
                return rootView;
            case 9:
                return rootView;
            case 10:
                return rootView;
            case 11:
                return rootView;
            case 12:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Four overloads take viewType from the caller and differ by argument count. A call with a
     * card, one View and an int binds here, while adding a TextView before the int selects the
     * next overload.
     */
    public CardRootBinding(@NonNull CardView rootView, @NonNull View view0, int viewType) {
        this.viewType = viewType;
        this.rootView = rootView;
    }

    public CardRootBinding(@NonNull CardView cardView, @NonNull View view0, @NonNull TextView textView1, int i7) {
        this.viewType = i7;
        this.rootView = cardView;
    }

    public CardRootBinding(@NonNull CardView cardView, @NonNull ImageView imageView0, @NonNull View view1, @NonNull ViewGroup viewGroup2, int i7) {
        this.viewType = i7;
        this.rootView = cardView;
    }

    public CardRootBinding(@NonNull CardView cardView, @NonNull View view0, @NonNull View view1, @NonNull View view2, @NonNull View view3,
                            @NonNull View view4, int viewType) {
        this.viewType = viewType;
        this.rootView = cardView;
    }

    /**
     * This overload and the two after it set viewType themselves, to 11, 6 and 0. A
     * caller-supplied value may repeat one of these, so viewType alone does not tell which
     * overload ran.
     */
    public CardRootBinding(@NonNull CardView rootView, @NonNull CardView containerLayout, @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleView,
                            @NonNull TextView detailView) {
        this.viewType = 11;
        this.rootView = rootView;
    }

    public CardRootBinding(@NonNull CardView rootView, @NonNull ConstraintLayout containerLayout, @NonNull TextView titleView0, @NonNull ImageView imageView1,
                            @NonNull TextView subtitleView, @NonNull TextView priceView,
                            @NonNull TextView detailView, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.viewType = 6;
        this.rootView = rootView;
    }

    public CardRootBinding(@NonNull CardView cardView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ButtonIcon buttonIcon, ImageView imageView,
                            TextView textView, ButtonIcon buttonIcon2, ImageView imageView2, TextView textView2,
                            TextView textView3, ButtonIcon buttonIcon3, TextView textView4, ButtonIcon buttonIcon4) {
        this.viewType = 0;
        this.rootView = cardView;
    }
}
