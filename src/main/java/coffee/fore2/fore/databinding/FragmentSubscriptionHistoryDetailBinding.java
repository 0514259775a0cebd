/*
 * Gives typed access to the views of the subscription history detail layout. inflate builds the
 * view tree from the layout resource, bind looks up fifteen child views by ID, and the private
 * constructor stores them beside the root. Callers can then reach each view without repeating the
 * lookups. Binding is all-or-nothing: if any required view is absent, bind throws instead of
 * returning a partial object. Both inflate overloads end in bind, so each instance holds non-null
 * references that are fixed when it is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.RoundedButtonText;
import coffee.fore2.fore.uiparts.SubscriptionSelectedPackage;

/**
 * Binding for layout/fragment_subscription_history_detail.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentSubscriptionHistoryDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object that was passed to bind. It is kept private and
   * reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ConstraintLayout shimmerContentLayout;

  @NonNull
  public final ImageView statusIconImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView price;

  @NonNull
  public final SubscriptionSelectedPackage selectedPackage;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final RecyclerView paymentDetailRec;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final RoundedButtonText seePackage;

  @NonNull
  public final RoundedButtonText continuePay;

  @NonNull
  public final RoundedButtonText eReceipt;

  @NonNull
  public final TextView cancelOrder;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FragmentSubscriptionHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull ConstraintLayout shimmerContentLayout,
      @NonNull ImageView statusIconImage,
      @NonNull TextView title,
      @NonNull TextView date,
      @NonNull TextView price,
      @NonNull SubscriptionSelectedPackage selectedPackage,
      @NonNull LinearLayout details,
      @NonNull TextView paymentMethod,
      @NonNull RecyclerView paymentDetailRec,
      @NonNull TextView totalPrice,
      @NonNull RoundedButtonText seePackage,
      @NonNull RoundedButtonText continuePay,
      @NonNull RoundedButtonText eReceipt,
      @NonNull TextView cancelOrder) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.shimmerContentLayout = shimmerContentLayout;
    this.statusIconImage = statusIconImage;
    this.title = title;
    this.date = date;
    this.price = price;
    this.selectedPackage = selectedPackage;
    this.details = details;
    this.paymentMethod = paymentMethod;
    this.paymentDetailRec = paymentDetailRec;
    this.totalPrice = totalPrice;
    this.seePackage = seePackage;
    this.continuePay = continuePay;
    this.eReceipt = eReceipt;
    this.cancelOrder = cancelOrder;
  }

  /**
   * Typed as ConstraintLayout rather than View because bind casts the root to that class before
   * constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching. With no container, the inflater has nothing to build the
   * root's layout parameters from.
   */
  @NonNull
  public static FragmentSubscriptionHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout parameters.
    // Attaching is done separately below. This keeps the layout's own root as the view handed to
    // bind; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_subscription_history_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionHistoryDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block and skips the
    // constructor, so reaching the return means every lookup succeeded. Lookups run in this fixed
    // order and stop at the first null, so only the first missing view is reported.
    missingId: {
      id = R.id.header_bar;
      // findChildViewById searches beneath rootView, including nested layouts, and returns null
      // when no view has the ID. The result is cast to the variable's type, so a view of another
      // class fails with ClassCastException rather than null.
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.shimmer_content_layout;
      ConstraintLayout shimmerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContentLayout == null) {
        break missingId;
      }

      id = R.id.status_icon_image;
      ImageView statusIconImage = ViewBindings.findChildViewById(rootView, id);
      if (statusIconImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selected_package;
      SubscriptionSelectedPackage selectedPackage = ViewBindings.findChildViewById(rootView, id);
      if (selectedPackage == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_detail_rec;
      RecyclerView paymentDetailRec = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailRec == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.see_package;
      RoundedButtonText seePackage = ViewBindings.findChildViewById(rootView, id);
      if (seePackage == null) {
        break missingId;
      }

      id = R.id.continue_pay;
      RoundedButtonText continuePay = ViewBindings.findChildViewById(rootView, id);
      if (continuePay == null) {
        break missingId;
      }

      id = R.id.e_receipt;
      RoundedButtonText eReceipt = ViewBindings.findChildViewById(rootView, id);
      if (eReceipt == null) {
        break missingId;
      }

      id = R.id.cancel_order;
      TextView cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentSubscriptionHistoryDetailBinding((ConstraintLayout) rootView, headerBar, shimmerContentLayout, statusIconImage, title, date, price, selectedPackage, details, paymentMethod, paymentDetailRec, totalPrice, seePackage, continuePay, eReceipt, cancelOrder);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if the price
    // lookup failed, the message ends in id/price. It throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
