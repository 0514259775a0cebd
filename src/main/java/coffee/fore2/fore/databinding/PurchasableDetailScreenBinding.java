/*
 * Binds the twelve child views of the purchasable package detail screen: the header bar, the
 * package image, name and price, two voucher tickets, two ConstraintLayout sections, status and
 * date texts, and two CardViews. Both inflate overloads end in bind, which looks up every child in
 * declaration order and throws a NullPointerException at the first missing id. The constructor is
 * private and called only from bind, so an instance always holds all twelve children and the root.
 * The binding keeps references only; filling texts or handling taps happens elsewhere.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarV2;
import coffee.fore2.fore.uiparts.PackageVoucherTicket;

/**
 * Binding for layout/purchasable_detail_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PurchasableDetailScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarV2 header;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView txtPrice;

  /**
   * ticketRight and ticketActive have the same type and differ only by the id they were found
   * with.
   */
  @NonNull
  public final PackageVoucherTicket ticketRight;

  @NonNull
  public final PackageVoucherTicket ticketActive;

  /**
   * layoutInfo and layoutDetail are both ConstraintLayouts found under the root, separate from
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final CardView cardBottomBar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final CardView buttonCheckHistory;

  /**
   * The parameters must come in the same order that bind passes its lookups. Adjacent parameters
   * of the same type, such as the two tickets, the two layouts or the two CardViews, would compile
   * if swapped but bind the wrong views.
   */
  private PurchasableDetailScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarV2 header,
      @NonNull ImageView packageImage,
      @NonNull TextView packageName,
      @NonNull TextView txtPrice,
      @NonNull PackageVoucherTicket ticketRight,
      @NonNull PackageVoucherTicket ticketActive,
      @NonNull ConstraintLayout layoutInfo,
      @NonNull ConstraintLayout layoutDetail,
      @NonNull TextView txtStatus,
      @NonNull CardView cardBottomBar,
      @NonNull TextView txtDate,
      @NonNull CardView buttonCheckHistory) {
    this.rootView = rootView;
    this.header = header;
    this.packageImage = packageImage;
    this.packageName = packageName;
    this.txtPrice = txtPrice;
    this.ticketRight = ticketRight;
    this.ticketActive = ticketActive;
    this.layoutInfo = layoutInfo;
    this.layoutDetail = layoutDetail;
    this.txtStatus = txtStatus;
    this.cardBottomBar = cardBottomBar;
    this.txtDate = txtDate;
    this.buttonCheckHistory = buttonCheckHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasableDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the screen detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasableDetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, is used only to build layout params. Attaching is done by addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.purchasable_detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasableDetailScreenBinding bind(@NonNull View rootView) {
    int id;
    // With twelve lookups, a missing view late in the list is reported only after all the earlier
    // ones succeed. For example, if only txt_date is absent, the first ten lookups run and the
    // exception names txt_date.
    missingId: {
      id = R.id.header;
      HeaderBarV2 header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.ticket_right;
      // The generic lookup casts to the declared type on assignment, so a view with this id that
      // is not a PackageVoucherTicket throws ClassCastException.
      PackageVoucherTicket ticketRight = ViewBindings.findChildViewById(rootView, id);
      if (ticketRight == null) {
        break missingId;
      }

      id = R.id.ticket_active;
      PackageVoucherTicket ticketActive = ViewBindings.findChildViewById(rootView, id);
      if (ticketActive == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      ConstraintLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.card_bottom_bar;
      CardView cardBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomBar == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.button_check_history;
      // buttonCheckHistory is typed as a CardView, so it is a card view rather than a Button
      // subclass.
      CardView buttonCheckHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckHistory == null) {
        break missingId;
      }

      // The cast to ConstraintLayout applies only to the root and throws ClassCastException for
      // any other root class.
      return new PurchasableDetailScreenBinding((ConstraintLayout) rootView, header, packageImage, packageName, txtPrice, ticketRight, ticketActive, layoutInfo, layoutDetail, txtStatus, cardBottomBar, txtDate, buttonCheckHistory);
    }
    // The resource name of the last id assigned before the break becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
