/*
 * Binds the gift-voucher main page: a header bar, send and receive areas, a voucher title, two
 * recycler views, texts for the all-voucher and empty states, a header image and an empty-state
 * layout. Either inflate overload inflates the layout and calls bind, which checks eleven children
 * in a fixed order and throws at the first one missing. Only when all are found does it call the
 * private constructor, so a constructed instance holds no null fields. Two RecyclerViews, two
 * ConstraintLayouts and four TextViews share types, so the argument order in bind is what ties
 * each view to its field.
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
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/page_gift_voucher_main.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PageGiftVoucherMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to HeaderBar, so the view with the header id must be a HeaderBar or
   * a subclass.
   */
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ConstraintLayout sendLayout;

  @NonNull
  public final ConstraintLayout receiveLayout;

  @NonNull
  public final TextView voucherTitleText;

  @NonNull
  public final TextView emptyVoucherText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView voucherRecyclerView;

  @NonNull
  public final TextView allVoucherText;

  @NonNull
  public final RecyclerView receivedVoucherRecycleView;

  @NonNull
  public final LinearLayout voucherEmptyLayout;

  @NonNull
  public final TextView noReceiveSendText;

  private PageGiftVoucherMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull ConstraintLayout sendLayout,
      @NonNull ConstraintLayout receiveLayout,
      @NonNull TextView voucherTitleText,
      @NonNull TextView emptyVoucherText,
      @NonNull ImageView headerImage,
      @NonNull RecyclerView voucherRecyclerView,
      @NonNull TextView allVoucherText,
      @NonNull RecyclerView receivedVoucherRecycleView,
      @NonNull LinearLayout voucherEmptyLayout,
      @NonNull TextView noReceiveSendText) {
    this.rootView = rootView;
    this.header = header;
    this.sendLayout = sendLayout;
    this.receiveLayout = receiveLayout;
    this.voucherTitleText = voucherTitleText;
    this.emptyVoucherText = emptyVoucherText;
    this.headerImage = headerImage;
    this.voucherRecyclerView = voucherRecyclerView;
    this.allVoucherText = allVoucherText;
    this.receivedVoucherRecycleView = receivedVoucherRecycleView;
    this.voucherEmptyLayout = voucherEmptyLayout;
    this.noReceiveSendText = noReceiveSendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGiftVoucherMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGiftVoucherMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to the next step, which calls addView on parent and so
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_gift_voucher_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGiftVoucherMainBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress so the throw after the block names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.header;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.send_layout;
      ConstraintLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.receive_layout;
      ConstraintLayout receiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.voucher_title_text;
      TextView voucherTitleText = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitleText == null) {
        break missingId;
      }

      id = R.id.empty_voucher_text;
      TextView emptyVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (emptyVoucherText == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.voucher_recycler_view;
      RecyclerView voucherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (voucherRecyclerView == null) {
        break missingId;
      }

      id = R.id.all_voucher_text;
      TextView allVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (allVoucherText == null) {
        break missingId;
      }

      id = R.id.received_voucher_recycle_view;
      RecyclerView receivedVoucherRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (receivedVoucherRecycleView == null) {
        break missingId;
      }

      id = R.id.voucher_empty_layout;
      LinearLayout voucherEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherEmptyLayout == null) {
        break missingId;
      }

      id = R.id.no_receive_send_text;
      TextView noReceiveSendText = ViewBindings.findChildViewById(rootView, id);
      if (noReceiveSendText == null) {
        break missingId;
      }

      // Arguments must track the parameter order; swapping sendLayout and receiveLayout, or the
      // two recycler views, still compiles but binds each field to the other view.
      return new PageGiftVoucherMainBinding((ConstraintLayout) rootView, header, sendLayout, receiveLayout, voucherTitleText, emptyVoucherText, headerImage, voucherRecyclerView, allVoucherText, receivedVoucherRecycleView, voucherEmptyLayout, noReceiveSendText);
    }
    // If noReceiveSendText alone is missing, every earlier lookup succeeds, id ends at
    // R.id.no_receive_send_text, and the message ends in id/no_receive_send_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
