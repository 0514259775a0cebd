/*
 * Holds the views of the Shopee payment row layout, looked up once so callers read them as fields
 * instead of finding each by id. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up every required child and calls the private constructor only after all eleven
 * are found, so no instance exists with a missing view. The root is the layout's ConstraintLayout,
 * which getRoot returns.
 */
package bindings;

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
import coffee.fore2.fore.uiparts.ButtonIcon;

/**
 * Binding for layout/shopee_payment_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ShopeePaymentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final TextView allotedSeat;

  @NonNull
  public final TextView paymentDesc;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final ButtonIcon indexIndicator;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final TextView paymentTitle;

  /**
   * Typed as plain View, so bind accepts whatever view class carries tabs_scroll; callers must
   * cast it to use more than View's methods.
   */
  @NonNull
  public final View tabsScroll;

  private ShopeePaymentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentName,
      @NonNull TextView balanceValue,
      @NonNull LinearLayout balanceContainer,
      @NonNull TextView allotedSeat,
      @NonNull TextView paymentDesc,
      @NonNull ImageView paymentIcon,
      @NonNull ButtonIcon indexIndicator,
      @NonNull ImageView warningIcon,
      @NonNull TextView statusValue,
      @NonNull TextView paymentTitle,
      @NonNull View tabsScroll) {
    this.rootView = rootView;
    this.paymentName = paymentName;
    this.balanceValue = balanceValue;
    this.balanceContainer = balanceContainer;
    this.allotedSeat = allotedSeat;
    this.paymentDesc = paymentDesc;
    this.paymentIcon = paymentIcon;
    this.indexIndicator = indexIndicator;
    this.warningIcon = warningIcon;
    this.statusValue = statusValue;
    this.paymentTitle = paymentTitle;
    this.tabsScroll = tabsScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopeePaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopeePaymentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with false, so the returned view is the layout's own root and not the
    // parent. When a parent is given, the root's layout params are still built against it.
    View root = inflater.inflate(R.layout.shopee_payment_view, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent whenever attachToParent is true; with a null parent this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopeePaymentViewBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first view that was
    // missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself. Lookups run
      // in field order: if payment_name and tabs_scroll were both absent, the exception names
      // payment_name.
      id = R.id.payment_name;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.alloted_seat;
      TextView allotedSeat = ViewBindings.findChildViewById(rootView, id);
      if (allotedSeat == null) {
        break missingId;
      }

      id = R.id.payment_desc;
      TextView paymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentDesc == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.index_indicator;
      ButtonIcon indexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (indexIndicator == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.status_value;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.tabs_scroll;
      View tabsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabsScroll == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ShopeePaymentViewBinding((ConstraintLayout) rootView, paymentName, balanceValue, balanceContainer, allotedSeat, paymentDesc, paymentIcon, indexIndicator, warningIcon, statusValue, paymentTitle, tabsScroll);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
