/*
 * Wraps one inflated checkout-subscription view tree and gives typed access to twelve of its child
 * views plus the root. Both inflate overloads build the tree from
 * R.layout.fragment_checkout_subscription and pass its root to bind; callers that already hold
 * such a tree can call bind directly. bind looks each id up in turn, stops at the first one that
 * is absent, and reports it by resource name. Only when all twelve are found does it call the
 * private constructor, so every field is final and set exactly once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.RoundedButtonText;
import coffee.fore2.fore.uiparts.SubscriptionSelectedPackage;
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder;

/**
 * Binding for layout/fragment_checkout_subscription.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentCheckoutSubscriptionBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as ConstraintLayout.
   * It is the very view bind received, cast, not a wrapper around it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless headerBar;

  @NonNull
  public final TextView changePlan;

  @NonNull
  public final TextView changeBottomText;

  @NonNull
  public final LinearLayout changeBottomInfo;

  @NonNull
  public final ConstraintLayout resumeLayout;

  @NonNull
  public final TextView resumeText;

  @NonNull
  public final ImageView resumeIcon;

  @NonNull
  public final ConstraintLayout warningLayout;

  @NonNull
  public final SubscriptionSelectedPackage subscriptionSelected;

  @NonNull
  public final CheckoutPaymentHolder paymentHolder;

  @NonNull
  public final RecyclerView detailRecView;

  @NonNull
  public final RoundedButtonText payButton;

  private FragmentCheckoutSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless headerBar,
      @NonNull TextView changePlan,
      @NonNull TextView changeBottomText,
      @NonNull LinearLayout changeBottomInfo,
      @NonNull ConstraintLayout resumeLayout,
      @NonNull TextView resumeText,
      @NonNull ImageView resumeIcon,
      @NonNull ConstraintLayout warningLayout,
      @NonNull SubscriptionSelectedPackage subscriptionSelected,
      @NonNull CheckoutPaymentHolder paymentHolder,
      @NonNull RecyclerView detailRecView,
      @NonNull RoundedButtonText payButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.changePlan = changePlan;
    this.changeBottomText = changeBottomText;
    this.changeBottomInfo = changeBottomInfo;
    this.resumeLayout = resumeLayout;
    this.resumeText = resumeText;
    this.resumeIcon = resumeIcon;
    this.warningLayout = warningLayout;
    this.subscriptionSelected = subscriptionSelected;
    this.paymentHolder = paymentHolder;
    this.detailRecView = detailRecView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the root is inflated without a container's layout params and is
   * left for the caller to add.
   */
  @NonNull
  public static FragmentCheckoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater generate the root's layout params
   * from parent without adding the root to it. The add is done separately below so that bind
   * always receives the inflated root, since inflating with attachToRoot true would return parent
   * instead.
   */
  @NonNull
  public static FragmentCheckoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutSubscriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be named in the exception.
    int id;
    // Each step sets id and breaks out on a null result, so the return inside the block is the
    // only success exit. The order of the steps decides what is reported: if both header_bar and
    // pay_button are missing, the message names header_bar, because the scan stops at the first
    // miss.
    missingId: {
      id = R.id.header_bar;
      // findChildViewById searches rootView's descendants and returns a generic T, so the cast to
      // HeaderBarSeamless happens on this assignment. A view of another class under this id throws
      // ClassCastException rather than being reported as missing.
      HeaderBarSeamless headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.change_plan;
      TextView changePlan = ViewBindings.findChildViewById(rootView, id);
      if (changePlan == null) {
        break missingId;
      }

      id = R.id.change_bottom_text;
      TextView changeBottomText = ViewBindings.findChildViewById(rootView, id);
      if (changeBottomText == null) {
        break missingId;
      }

      id = R.id.change_bottom_info;
      LinearLayout changeBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (changeBottomInfo == null) {
        break missingId;
      }

      id = R.id.resume_layout;
      ConstraintLayout resumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeLayout == null) {
        break missingId;
      }

      id = R.id.resume_text;
      TextView resumeText = ViewBindings.findChildViewById(rootView, id);
      if (resumeText == null) {
        break missingId;
      }

      id = R.id.resume_icon;
      ImageView resumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (resumeIcon == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      ConstraintLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.subscription_selected;
      SubscriptionSelectedPackage subscriptionSelected = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSelected == null) {
        break missingId;
      }

      id = R.id.payment_holder;
      CheckoutPaymentHolder paymentHolder = ViewBindings.findChildViewById(rootView, id);
      if (paymentHolder == null) {
        break missingId;
      }

      id = R.id.detail_rec_view;
      RecyclerView detailRecView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      RoundedButtonText payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it is only reached after
      // all twelve lookups pass.
      return new FragmentCheckoutSubscriptionBinding((ConstraintLayout) rootView, headerBar, changePlan, changeBottomText, changeBottomInfo, resumeLayout, resumeText, resumeIcon, warningLayout, subscriptionSelected, paymentHolder, detailRecView, payButton);
    }
    // getResourceName maps the failed int id back to its name in package:type/entry form. For
    // example, a layout missing only pay_button yields a message ending in id/pay_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
