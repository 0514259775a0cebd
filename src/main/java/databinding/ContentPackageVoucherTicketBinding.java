/*
 * Binds the content_package_voucher_ticket layout, a ConstraintLayout root holding two card views,
 * two image views, a progress bar and eight text views. Both inflate overloads build the tree and
 * hand its root to bind. bind looks up all thirteen children by id in a fixed order and throws on
 * the first one absent. When every lookup succeeds, it passes them to the private constructor,
 * whose argument order must match the field order it assigns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/content_package_voucher_ticket.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ContentPackageVoucherTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first of two CardView children; cvTicketDetail is the other, found under the root by its
   * own id.
   */
  @NonNull
  public final CardView cvTicket;

  @NonNull
  public final ImageView ivTicket;

  @NonNull
  public final ImageView ivTicketSpecial;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVoucherPerDay;

  @NonNull
  public final CardView cvTicketDetail;

  @NonNull
  public final TextView tvDetailDays;

  /**
   * The only ProgressBar in the binding; its type is checked only by the generic return of
   * findChildViewById, so a view of another class with this id would fail when the value is
   * assigned.
   */
  @NonNull
  public final ProgressBar progressDetail;

  @NonNull
  public final TextView tvDetailUsed;

  @NonNull
  public final TextView tvDetail;

  /**
   * Private, so the only way to get an instance is through bind, which passes non-null views for
   * all thirteen parameters.
   */
  private ContentPackageVoucherTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTicket,
      @NonNull ImageView ivTicket,
      @NonNull ImageView ivTicketSpecial,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvQuantity,
      @NonNull TextView tvPrice,
      @NonNull TextView tvVoucherPerDay,
      @NonNull CardView cvTicketDetail,
      @NonNull TextView tvDetailDays,
      @NonNull ProgressBar progressDetail,
      @NonNull TextView tvDetailUsed,
      @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.cvTicket = cvTicket;
    this.ivTicket = ivTicket;
    this.ivTicketSpecial = ivTicketSpecial;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvQuantity = tvQuantity;
    this.tvPrice = tvPrice;
    this.tvVoucherPerDay = tvVoucherPerDay;
    this.cvTicketDetail = cvTicketDetail;
    this.tvDetailDays = tvDetailDays;
    this.progressDetail = progressDetail;
    this.tvDetailUsed = tvDetailUsed;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPackageVoucherTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPackageVoucherTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the parent only provides layout params; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_package_voucher_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPackageVoucherTicketBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null, so the error names the earliest missing view
    // in this order: with tv_price absent, the six lookups after it are never made.
    missingId: {
      id = R.id.cv_ticket;
      CardView cvTicket = ViewBindings.findChildViewById(rootView, id);
      if (cvTicket == null) {
        break missingId;
      }

      id = R.id.iv_ticket;
      ImageView ivTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket == null) {
        break missingId;
      }

      id = R.id.iv_ticket_special;
      ImageView ivTicketSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketSpecial == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_per_day;
      TextView tvVoucherPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPerDay == null) {
        break missingId;
      }

      // cv_ticket_detail is the ninth lookup; the first eight views must all be present before it
      // is searched.
      id = R.id.cv_ticket_detail;
      CardView cvTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvTicketDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_days;
      TextView tvDetailDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDays == null) {
        break missingId;
      }

      // The lookup's result is assigned to a ProgressBar variable, so the view with this id is
      // expected to be a ProgressBar.
      id = R.id.progress_detail;
      ProgressBar progressDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_used;
      TextView tvDetailUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailUsed == null) {
        break missingId;
      }

      // tv_detail is searched last; a failure here still discards the twelve views already found,
      // since no binding is built.
      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which the constructor relies on to
      // assign each view to its field.
      return new ContentPackageVoucherTicketBinding((ConstraintLayout) rootView, cvTicket, ivTicket, ivTicketSpecial, tvTitle, tvSubtitle, tvQuantity, tvPrice, tvVoucherPerDay, cvTicketDetail, tvDetailDays, progressDetail, tvDetailUsed, tvDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the missing view's full resource name, resolved from the id that caused
    // the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
