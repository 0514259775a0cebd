/*
 * Gives one set of view references over two layouts: a card-rooted variant tagged viewType 0 and a
 * ConstraintLayout-rooted variant tagged viewType 1. Both constructors fill all seven view fields,
 * so callers can read titleView, imageView and the rest without checking which layout was
 * inflated. Only the view that serves as root differs between the two.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardAndConstraintBinding implements ViewBinding {

    // Tells which layout variant this binding was created for
    public final int viewType;

    @NonNull
    public final View cardView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView subtitleView;


    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View footerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View contentView;


    @Override
    @NonNull
    public final View getRoot() {
        // Any viewType other than 0 returns containerLayout. In variant 1 the root is the
        // ConstraintLayout, and cardView there is just a child view.
        switch (viewType){
            case 0: return cardView;
            default: return containerLayout;
        }
    }


    /**
     * Card variant: the CardView becomes the root. The ConstraintLayout passed as the fifth
     * argument is stored in containerLayout as a child.
     */
    public CardAndConstraintBinding(@NonNull CardView cardView, @NonNull ImageView textView0, @NonNull TextView textView1,
                                     @NonNull ImageView textView2, @NonNull ConstraintLayout container3, @NonNull TextView imageView4,
                                     @NonNull ImageView textView5) {
        this.viewType = 0;
        this.cardView = cardView;           // 0
        this.imageView = textView0;         // 1
        this.titleView = textView1;         // 2
        this.contentView = textView2;       // 3
        this.containerLayout = container3; // 4
        this.subtitleView = imageView4;     // 5
        this.footerView = textView5;        // 6
    }

    /**
     * Constraint variant: the arguments go to the same fields in a different order. For example,
     * the third argument becomes cardView and the sixth becomes contentView.
     */
    public CardAndConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
                                     @NonNull View cardView, @NonNull TextView titleView, @NonNull TextView subtitleView,
                                     @NonNull TextView priceView, @NonNull TextView contentView) {
        this.viewType = 1;
        this.containerLayout = rootView;// 0
        this.imageView = imageView1;    // 1
        this.cardView = cardView;       // 2
        this.titleView = titleView;     // 3
        this.subtitleView = subtitleView;// 4
        this.contentView = priceView;    // 5
        this.footerView = contentView;  // 6
    }
}
