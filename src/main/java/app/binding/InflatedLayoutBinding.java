/*
 * Wraps a single root view together with a variant number for several unrelated layouts.
 * Constructors either take the variant from the caller or fix it: 7 for the challenge zone
 * overload and 11 for the coordinator overload. inflate builds variant 3 from a fixed layout
 * resource. getRoot casts the stored view to the root type registered for its variant, so a
 * mismatched pair fails there with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coffee.fore2.fore.uiparts.BusyWarningView;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.StoreInfoSchedule;
import coffee.fore2.fore.uiparts.StoreListInfoFlags;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.stripe3ds2.views.BrandZoneView;
import com.stripe.android.stripe3ds2.views.ChallengeZoneView;
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;
import com.stripe.android.stripe3ds2.views.ThreeDS2HeaderTextView;
import com.stripe.android.stripe3ds2.views.ThreeDS2TextView;
import com.stripe.android.view.CardBrandView;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.SelectShippingMethodWidget;
import com.stripe.android.view.StripeEditText;

public final class InflatedLayoutBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout variant this binding wraps
    public final int classId;
    /**
     * The only view kept. Every constructor stores its first argument here and does not retain the
     * rest.
     */
    public final View view;

    /**
     * The caller pairs the variant with the view. For variant 3 any view type works, since getRoot
     * returns it uncast.
     */
    public InflatedLayoutBinding(int i, View view) {
        this.classId = i;
        this.view = view;
    }

    /**
     * Only the group is kept. The caller must pick a variant whose getRoot cast fits the group's
     * real class.
     */
    public InflatedLayoutBinding(ViewGroup viewGroup, View view, View view2, int i) {
        this.classId = i;
        this.view = viewGroup;
    }

    /**
     * Only the frame is kept and the second group is dropped. The variant number decides which
     * cast getRoot applies to the frame.
     */
    public InflatedLayoutBinding(FrameLayout frameLayout, ViewGroup viewGroup, int i) {
        this.classId = i;
        this.view = frameLayout;
    }

    public InflatedLayoutBinding(LinearLayout linearLayout, CardBrandView cardBrandView, CardNumberEditText cardNumberEditText, View view, View view2, StripeEditText stripeEditText, LinearLayout linearLayout2, View view3, TextInputLayout textInputLayout, View view4, TextInputLayout textInputLayout2, int i) {
        this.classId = i;
        this.view = linearLayout;
    }

    /**
     * Fixed at 7, which getRoot casts to ChallengeZoneView, the same type as the stored root.
     */
    public InflatedLayoutBinding(ChallengeZoneView challengeZoneView, FrameLayout frameLayout, ThreeDS2HeaderTextView threeDS2HeaderTextView, ThreeDS2TextView threeDS2TextView, ThreeDS2Button threeDS2Button, ThreeDS2Button threeDS2Button2, RadioButton radioButton, RadioGroup radioGroup, RadioButton radioButton2, ThreeDS2TextView threeDS2TextView2) {
        this.classId = 7;
        this.view = challengeZoneView;
    }

    /**
     * Fixed at 11, which has no explicit case. It falls to the default branch and its
     * CoordinatorLayout cast.
     */
    public InflatedLayoutBinding(CoordinatorLayout coordinatorLayout, BusyWarningView busyWarningView, StoreListInfoFlags storeListInfoFlags, ButtonIcon buttonIcon, StoreInfoSchedule storeInfoSchedule, TextView textView, ButtonIcon buttonIcon2, TextView textView2, MapView mapView, ImageView imageView, TextView textView3, TextView textView4, StoreInfoSchedule storeInfoSchedule2, LinearLayout linearLayout, ButtonText buttonText, ButtonIcon buttonIcon3, TextView textView5) {
        this.classId = 11;
        this.view = coordinatorLayout;
    }

    public static InflatedLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the caller must add the view to a parent itself.
        View inflate = layoutInflater.inflate(2131559158, viewGroup, false);
        // A null result raises a NullPointerException whose message is just "rootView". Any other
        // result becomes variant 3.
        if (inflate != null) {
            return new InflatedLayoutBinding(3, inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        // Variant 3 returns the view without a cast, and every other variant casts. Any number
        // outside 0 to 10 takes the default CoordinatorLayout cast, for example 11 from the
        // coordinator overload or a caller-supplied 12.
        switch (this.classId) {
            case 0:
                return (CardBrandView) this.view;
            case 1:
                return (CardInputWidget) this.view;
            case 2:
                return (CardMultilineWidget) this.view;
            case 3:
                return this.view;
            case 4:
                return (SelectShippingMethodWidget) this.view;
            case 5:
                return (BrandZoneView) this.view;
            case 6:
                return (TextInputLayout) this.view;
            case 7:
                return (ChallengeZoneView) this.view;
            case 8:
                return (ChallengeZoneWebView) this.view;
            case 9:
                return (MaterialCardView) this.view;
            case 10:
                return (ShimmerFrameLayout) this.view;
            default:
                return (CoordinatorLayout) this.view;
        }
    }
}
