/*
 * Wraps the root of the onboarding dialog layout and exposes eight of its child views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and passes them all to the private constructor, so a
 * binding exists only when every listed child was found. The fields never change afterwards, which
 * ties one binding to the single view tree it was made from.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/subscription_onboard_dialog.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SubscriptionOnboardDialogBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the given root to ConstraintLayout, so
   * any other root type fails with ClassCastException before a binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOnboard;

  @NonNull
  public final TextView tvOnboardTitle;

  @NonNull
  public final TextView tvOnboardDescription;

  @NonNull
  public final TextView tvReadyToOrder;

  @NonNull
  public final LinearLayout llOnboard;

  /**
   * Typed as a MaterialCardView, not a TextView, so TextView methods such as setText are not
   * available on this field.
   */
  @NonNull
  public final MaterialCardView tvOrderNow;

  @NonNull
  public final TextView tvLaterOrderNow;

  @NonNull
  public final LinearLayout llPage;

  private SubscriptionOnboardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOnboard,
      @NonNull TextView tvOnboardTitle,
      @NonNull TextView tvOnboardDescription,
      @NonNull TextView tvReadyToOrder,
      @NonNull LinearLayout llOnboard,
      @NonNull MaterialCardView tvOrderNow,
      @NonNull TextView tvLaterOrderNow,
      @NonNull LinearLayout llPage) {
    this.rootView = rootView;
    this.ivOnboard = ivOnboard;
    this.tvOnboardTitle = tvOnboardTitle;
    this.tvOnboardDescription = tvOnboardDescription;
    this.tvReadyToOrder = tvReadyToOrder;
    this.llOnboard = llOnboard;
    this.tvOrderNow = tvOrderNow;
    this.tvLaterOrderNow = tvLaterOrderNow;
    this.llPage = llPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionOnboardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionOnboardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params for the root.
    // Attaching is done explicitly below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.subscription_onboard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionOnboardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A null result breaks out of this labeled block and
    // skips the constructor, so the code after the block reports exactly the id that failed.
    // Lookups run in field order, so if iv_onboard and ll_page are both absent, the error names
    // iv_onboard.
    missingId: {
      id = R.id.iv_onboard;
      ImageView ivOnboard = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboard == null) {
        break missingId;
      }

      id = R.id.tv_onboard_title;
      TextView tvOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardTitle == null) {
        break missingId;
      }

      id = R.id.tv_onboard_description;
      TextView tvOnboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardDescription == null) {
        break missingId;
      }

      id = R.id.tv_ready_to_order;
      TextView tvReadyToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyToOrder == null) {
        break missingId;
      }

      id = R.id.ll_onboard;
      LinearLayout llOnboard = ViewBindings.findChildViewById(rootView, id);
      if (llOnboard == null) {
        break missingId;
      }

      id = R.id.tv_order_now;
      MaterialCardView tvOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNow == null) {
        break missingId;
      }

      id = R.id.tv_later_order_now;
      TextView tvLaterOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLaterOrderNow == null) {
        break missingId;
      }

      id = R.id.ll_page;
      LinearLayout llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      return new SubscriptionOnboardDialogBinding((ConstraintLayout) rootView, ivOnboard, tvOnboardTitle, tvOnboardDescription, tvReadyToOrder, llOnboard, tvOrderNow, tvLaterOrderNow, llPage);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry. The
    // exception is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
