/*
 * Binds a layout with three point TextViews and a HomeUserLoyaltyModalVoucher under a
 * ConstraintLayout root. The steps run in a fixed order: inflate the tree, optionally attach it,
 * then resolve the four children by id and build an immutable holder.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HomeUserLoyaltyModalVoucher;

/**
 * Binding for layout/view_home_loyalty_modal_point.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ViewHomeLoyaltyModalPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentHomePointTextView;

  @NonNull
  public final TextView rewardHomePointTextView;

  @NonNull
  public final TextView subtitleHomePointTextView;

  /**
   * Resolved by R.id.home_user_loyalty_modal_voucher, the same id the no-point binding uses.
   * Lookups are scoped to this binding's root, so each binding finds the voucher within its own
   * tree.
   */
  @NonNull
  public final HomeUserLoyaltyModalVoucher homeUserLoyaltyModalVoucher;

  private ViewHomeLoyaltyModalPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentHomePointTextView,
      @NonNull TextView rewardHomePointTextView,
      @NonNull TextView subtitleHomePointTextView,
      @NonNull HomeUserLoyaltyModalVoucher homeUserLoyaltyModalVoucher) {
    this.rootView = rootView;
    this.currentHomePointTextView = currentHomePointTextView;
    this.rewardHomePointTextView = rewardHomePointTextView;
    this.subtitleHomePointTextView = subtitleHomePointTextView;
    this.homeUserLoyaltyModalVoucher = homeUserLoyaltyModalVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoyaltyModalPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoyaltyModalPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is not left to the inflater. addView below runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_loyalty_modal_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLoyaltyModalPointBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go current, reward, subtitle, voucher. Breaking at the first null leaves id on that
    // view, so a layout missing both reward and subtitle reports reward_home_point_text_view.
    missingId: {
      id = R.id.current_home_point_text_view;
      TextView currentHomePointTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentHomePointTextView == null) {
        break missingId;
      }

      id = R.id.reward_home_point_text_view;
      TextView rewardHomePointTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardHomePointTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_home_point_text_view;
      TextView subtitleHomePointTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleHomePointTextView == null) {
        break missingId;
      }

      id = R.id.home_user_loyalty_modal_voucher;
      HomeUserLoyaltyModalVoucher homeUserLoyaltyModalVoucher = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLoyaltyModalVoucher == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every @NonNull field is honoured.
      return new ViewHomeLoyaltyModalPointBinding((ConstraintLayout) rootView, currentHomePointTextView, rewardHomePointTextView, subtitleHomePointTextView, homeUserLoyaltyModalVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
