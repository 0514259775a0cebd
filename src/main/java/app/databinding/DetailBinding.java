/*
 * Binds two detail-row layouts with a ConstraintLayout root to named view fields, and can build
 * the first of them from a view that is already inflated. bind looks up ten child IDs in a fixed
 * order through ViewFinder.findChildViewById. It stops at the first one that is absent and throws
 * a NullPointerException naming that ID's resource; if all ten are found, it passes them to the
 * layoutType 1 constructor. The layoutType 0 constructor takes a nested DetailBinding and
 * different widget classes in several slots, so what a field holds depends on layoutType. The get
 * methods return the same fields under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final ConstraintLayout rootView;
    public final TextView titleText;
    // A TextView or a nested DetailBinding, depending on the layout.
    public final Object nestedView;
    public final TextView subtitleText;
    public final TextView descriptionText;
    /**
     * An ImageView in layout 1 and a CardView in layout 0.
     */
    public final View trailingView;
    public final View dividerView;
    /**
     * A TextView in layout 1 and a LinearLayout in layout 0.
     */
    public final View footerView;
    public final TextView labelText;
    public final ImageView iconImage;
    public final TextView valueText;

    /**
     * Layout 1, as built by bind: the arguments arrive in the order bind finds them, and each is
     * stored in the field named after it.
     */
    public DetailBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ImageView iconImage, TextView descriptionText, TextView labelText, TextView valueText, TextView nestedView, View dividerView, ImageView trailingView, TextView footerView) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.nestedView = nestedView;
        this.dividerView = dividerView;
        this.trailingView = trailingView;
        this.footerView = footerView;
    }

    public static DetailBinding bind(View view) {
        // id always holds the ID currently being looked up, so when a lookup fails the exception
        // names the view that was missing.
        int id = 2131364359;
        TextView textView = (TextView) ViewFinder.findChildViewById(2131364359, view);
        if (textView != null) {
            id = 2131364360;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(2131364360, view);
            if (textView2 != null) {
                id = 2131364361;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131364361, view);
                if (imageView != null) {
                    id = 2131364362;
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(2131364362, view);
                    if (textView3 != null) {
                        // The root is cast here, after the first four children are found. A root
                        // that is not a ConstraintLayout fails at this point with
                        // ClassCastException rather than the missing-view message.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = 2131364365;
                        TextView textView4 = (TextView) ViewFinder.findChildViewById(2131364365, view);
                        if (textView4 != null) {
                            id = 2131364366;
                            TextView textView5 = (TextView) ViewFinder.findChildViewById(2131364366, view);
                            if (textView5 != null) {
                                id = 2131364367;
                                TextView textView6 = (TextView) ViewFinder.findChildViewById(2131364367, view);
                                if (textView6 != null) {
                                    id = 2131364368;
                                    View divider = ViewFinder.findChildViewById(2131364368, view);
                                    if (divider != null) {
                                        id = 2131365109;
                                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131365109, view);
                                        if (imageView2 != null) {
                                            id = 2131365110;
                                            TextView textView7 = (TextView) ViewFinder.findChildViewById(2131365110, view);
                                            if (textView7 != null) {
                                                return new DetailBinding(constraintLayout, textView, textView2, imageView, textView3, textView4, textView5, textView6, divider, imageView2, textView7);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Layout 0: nestedView holds another DetailBinding rather than a TextView, so readers of
     * getNestedBinding must check its type before casting.
     */
    public DetailBinding(ConstraintLayout rootView, TextView titleText, DetailBinding nestedView, TextView subtitleText, TextView descriptionText, CardView trailingView, View dividerView, LinearLayout footerView, TextView labelText, ImageView iconImage, TextView valueText) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.titleText = titleText;
        this.nestedView = nestedView;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.trailingView = trailingView;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    // The names the order history row reads these views by.
    public final Object getNestedBinding() { return nestedView; }
    /**
     * getCardView and getListLayout return trailingView and footerView, whose widget class depends
     * on layoutType as noted on those fields.
     */
    public final View getCardView() { return trailingView; }
    public final View getListLayout() { return footerView; }
    public final ImageView getImageView() { return iconImage; }
    public final TextView getDetailText() { return descriptionText; }
    public final TextView getStatusText() { return labelText; }
    public final TextView getPriceText() { return valueText; }
}
