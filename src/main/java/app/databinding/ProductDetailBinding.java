/*
 * Inflates the fragment_subscription_details layout and binds its named children into typed final
 * fields. inflate inflates without attaching, optionally adds the result to the parent, and then
 * looks up each required child id in a fixed order. It goes deeper only while every lookup so far
 * has succeeded, and on the first missing view it throws, naming that id's resource. Three
 * looked-up containers are checked for presence but not stored, so the constructor takes the root
 * plus sixteen views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.R;

import views.ViewFinder;

public final class ProductDetailBinding implements ViewBinding {

    /**
     * inflate casts the inflated top view to ConstraintLayout, so the layout's root must be that
     * type or inflate throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final TextView cardConnectionDescription;
    public final CardView cardConnectionStatusContainer;
    public final ImageView cardConnectionStatusImage;
    public final TextView cardConnectionTitle;
    public final ImageView currentPeriodArrows;
    public final LinearLayout currentPeriodPreview;
    public final TextView currentStartDateEndDate;
    /**
     * Typed ImageView, so the view with this id must be an ImageView, or the cast in inflate
     * fails.
     */
    public final ImageView detailsCardFirstPriceMonth;
    public final TextView detailsCardNextPeriodPrice;
    /**
     * Also an ImageView, under the same casting rule as detailsCardFirstPriceMonth.
     */
    public final ImageView detailsCardNextPeriodPriceDate;
    public final LinearLayout detailsCardNextPeriodPreview;
    public final View divider;
    public final ConstraintLayout subscriptionInfoContainer;
    public final ConstraintLayout subscriptionMainContainer;
    public final TextView subscriptionStartDate;
    public final TextView subscriptionTitle;

    /**
     * Assigns arguments to fields strictly by position. inflate passes them in lookup order, which
     * is also the field order, so adding a field means changing the parameter list, the
     * assignments and the call in inflate together.
     */
    public ProductDetailBinding(ConstraintLayout constraintLayout, TextView textView, CardView cardView, ImageView imageView, TextView textView2, ImageView imageView2, LinearLayout linearLayout, TextView textView3, ImageView imageView3, TextView textView4, ImageView imageView4, LinearLayout linearLayout2, View view, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView5, TextView textView6) {
        this.rootView = constraintLayout;
        this.cardConnectionDescription = textView;
        this.cardConnectionStatusContainer = cardView;
        this.cardConnectionStatusImage = imageView;
        this.cardConnectionTitle = textView2;
        this.currentPeriodArrows = imageView2;
        this.currentPeriodPreview = linearLayout;
        this.currentStartDateEndDate = textView3;
        this.detailsCardFirstPriceMonth = imageView3;
        this.detailsCardNextPeriodPrice = textView4;
        this.detailsCardNextPeriodPriceDate = imageView4;
        this.detailsCardNextPeriodPreview = linearLayout2;
        this.divider = view;
        this.subscriptionInfoContainer = constraintLayout2;
        this.subscriptionMainContainer = constraintLayout3;
        this.subscriptionStartDate = textView5;
        this.subscriptionTitle = textView6;
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself when z is true, so the
     * lookups run the same way either way. If z is true, viewGroup must not be null, or addView
     * throws NullPointerException.
     */
    public static ProductDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.fragment_subscription_details, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        // i always holds the id of the lookup about to run. When a lookup returns null, the nested
        // ifs fall through to the throw with i still set to that id. For example, if
        // card_connection_title is absent, i was set to it just before, and the message reports
        // its name.
        int i = R.id.card_connection_description;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.card_connection_description, view);
        if (textView != null) {
            i = R.id.card_connection_status_container;
            CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.card_connection_status_container, view);
            if (cardView != null) {
                i = R.id.card_connection_status_image;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.card_connection_status_image, view);
                if (imageView != null) {
                    i = R.id.card_connection_title;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.card_connection_title, view);
                    if (textView2 != null) {
                        i = R.id.connection_card_preview;
                        // Required to exist, but not kept in any field.
                        if (((LinearLayout) ViewFinder.findChildViewById(R.id.connection_card_preview, view)) != null) {
                            i = R.id.current_period_arrows;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.current_period_arrows, view);
                            if (imageView2 != null) {
                                i = R.id.current_period_preview;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.current_period_preview, view);
                                if (linearLayout2 != null) {
                                    // Uses a raw numeric id instead of an R constant. Like the
                                    // others, it must resolve to a LinearLayout, it is only
                                    // checked for presence, and its resource name appears in the
                                    // error if it is absent.
                                    i = 2131363158;
                                    if (((LinearLayout) ViewFinder.findChildViewById(2131363158, view)) != null) {
                                        i = R.id.current_start_date_end_date;
                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.current_start_date_end_date, view);
                                        if (textView3 != null) {
                                            i = R.id.current_subscription_container;
                                            // Another presence-only check, like
                                            // connection_card_preview.
                                            if (((LinearLayout) ViewFinder.findChildViewById(R.id.current_subscription_container, view)) != null) {
                                                i = R.id.details_card_first_price_month;
                                                ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.details_card_first_price_month, view);
                                                if (imageView3 != null) {
                                                    i = R.id.details_card_next_period_price;
                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.details_card_next_period_price, view);
                                                    if (textView4 != null) {
                                                        i = R.id.details_card_next_period_price_date;
                                                        ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.details_card_next_period_price_date, view);
                                                        if (imageView4 != null) {
                                                            i = R.id.details_card_next_period_preview;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.details_card_next_period_preview, view);
                                                            if (linearLayout3 != null) {
                                                                i = R.id.divider;
                                                                // Looked up as a plain View, so any view type is
                                                                // accepted for this id.
                                                                View view2 = ViewFinder.findChildViewById(R.id.divider, view);
                                                                if (view2 != null) {
                                                                    i = R.id.subscription_info_container;
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.subscription_info_container, view);
                                                                    if (constraintLayout != null) {
                                                                        i = R.id.subscription_main_container;
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(R.id.subscription_main_container, view);
                                                                        if (constraintLayout2 != null) {
                                                                            i = R.id.subscription_start_date;
                                                                            TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.subscription_start_date, view);
                                                                            if (textView5 != null) {
                                                                                i = R.id.subscription_title;
                                                                                TextView textView6 = (TextView) ViewFinder.findChildViewById(R.id.subscription_title, view);
                                                                                if (textView6 != null) {
                                                                                    // Reached only when all nineteen lookups succeed;
                                                                                    // the three presence-only views are left out of the
                                                                                    // argument list.
                                                                                    return new ProductDetailBinding((ConstraintLayout) view, textView, cardView, imageView, textView2, imageView2, linearLayout2, textView3, imageView3, textView4, imageView4, linearLayout3, view2, constraintLayout, constraintLayout2, textView5, textView6);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the remembered id into its
        // full resource name for the message. If z was true, the view has already been added to
        // viewGroup by this point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Returns the same object that inflate built the binding around.
        return this.rootView;
    }
}
