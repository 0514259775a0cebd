/*
 * Exposes the views of a screen with a ConstraintLayout root: a seamless header bar, a card with
 * title and invite text, two RecyclerViews and a CardView. Inflation goes through bind, which
 * resolves the seven child IDs in the order listed. It stops at the first one that is absent and
 * throws a NullPointerException with that ID's resource name. The root is stored twice, once
 * privately for getRoot and once as the public rootCL field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

/**
 * Binding for layout/referral_history_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReferralHistoryScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both parameters.
   * Changes made through either reference affect the single root layout.
   */
  @NonNull
  public final ConstraintLayout rootCL;

  @NonNull
  public final HeaderBarSeamless headerBarSeamless;

  @NonNull
  public final CardView referralListCard;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final TextView referralInviteText;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final RecyclerView transactionListRecyclerView;

  @NonNull
  public final CardView transactionFilterEmptyButton;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ReferralHistoryScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCL,
      @NonNull HeaderBarSeamless headerBarSeamless,
      @NonNull CardView referralListCard,
      @NonNull TextView referralTitle,
      @NonNull TextView referralInviteText,
      @NonNull RecyclerView categoryRecyclerView,
      @NonNull RecyclerView transactionListRecyclerView,
      @NonNull CardView transactionFilterEmptyButton) {
    this.rootView = rootView;
    this.rootCL = rootCL;
    this.headerBarSeamless = headerBarSeamless;
    this.referralListCard = referralListCard;
    this.referralTitle = referralTitle;
    this.referralInviteText = referralInviteText;
    this.categoryRecyclerView = categoryRecyclerView;
    this.transactionListRecyclerView = transactionListRecyclerView;
    this.transactionFilterEmptyButton = transactionFilterEmptyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralHistoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralHistoryScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root the parent's layout
    // params without adding it. The following addView does the attach when requested.
    View root = inflater.inflate(R.layout.referral_history_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralHistoryScreenBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a break, it still holds the ID that came back null.
    int id;
    missingId: {
      id = R.id.header_bar_seamless;
      HeaderBarSeamless headerBarSeamless = ViewBindings.findChildViewById(rootView, id);
      if (headerBarSeamless == null) {
        break missingId;
      }

      id = R.id.referral_list_card;
      CardView referralListCard = ViewBindings.findChildViewById(rootView, id);
      if (referralListCard == null) {
        break missingId;
      }

      id = R.id.referral_title;
      TextView referralTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      id = R.id.referral_invite_text;
      TextView referralInviteText = ViewBindings.findChildViewById(rootView, id);
      if (referralInviteText == null) {
        break missingId;
      }

      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.transaction_list_recycler_view;
      RecyclerView transactionListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRecyclerView == null) {
        break missingId;
      }

      id = R.id.transaction_filter_empty_button;
      CardView transactionFilterEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionFilterEmptyButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. The same cast value fills both
      // rootView and rootCL.
      return new ReferralHistoryScreenBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, headerBarSeamless, referralListCard, referralTitle, referralInviteText, categoryRecyclerView, transactionListRecyclerView, transactionFilterEmptyButton);
    }
    // Reached only through a break. For example, if the category list is absent, id equals
    // R.id.category_recycler_view and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
