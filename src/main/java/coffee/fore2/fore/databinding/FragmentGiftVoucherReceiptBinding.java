/*
 * Binds the gift voucher receipt layout and its eighteen identified child views: a header, voucher
 * info, a point bar, four text labels, three LinearLayout groups, a pay detail RecyclerView,
 * recipient and theme widgets, a divider and four buttons. Both inflate overloads create the tree
 * and defer to bind, which looks each view up in the order the fields are declared. bind returns a
 * binding only when all eighteen are present; otherwise it throws naming the first absent id, so
 * holders of an instance can use every field without null checks. All references are final and set
 * once.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherInfo;
import coffee.fore2.fore.uiparts.GiftVoucherRecipient;
import coffee.fore2.fore.uiparts.GiftVoucherTheme;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.PointBar;
import coffee.fore2.fore.uiparts.SectionDivider;

/**
 * Binding for layout/fragment_gift_voucher_receipt.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGiftVoucherReceiptBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reachable only through getRoot; bind casts the
   * incoming root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final GiftVoucherInfo giftVoucherInfo;

  @NonNull
  public final PointBar pointBar;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final RecyclerView payDetailRecyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout priceDetailLayout;

  @NonNull
  public final GiftVoucherRecipient giftRecipient;

  @NonNull
  public final LinearLayout recipientLayout;

  @NonNull
  public final TextView themeText;

  @NonNull
  public final ButtonText cancelButton;

  @NonNull
  public final SectionDivider sectionDivider;

  @NonNull
  public final ButtonText helpButtonSecondary;

  @NonNull
  public final ButtonText helpButtonPrimary;

  @NonNull
  public final ButtonText reorderButton;

  @NonNull
  public final GiftVoucherTheme giftTheme;

  /**
   * Only bind calls this, after confirming each of the eighteen views is non-null, so the
   * arguments arrive in the same order the lookups run.
   */
  private FragmentGiftVoucherReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull GiftVoucherInfo giftVoucherInfo,
      @NonNull PointBar pointBar,
      @NonNull LinearLayout themeLayout,
      @NonNull RecyclerView payDetailRecyclerView,
      @NonNull TextView subtitleText,
      @NonNull TextView recipientText,
      @NonNull TextView labelText,
      @NonNull LinearLayout priceDetailLayout,
      @NonNull GiftVoucherRecipient giftRecipient,
      @NonNull LinearLayout recipientLayout,
      @NonNull TextView themeText,
      @NonNull ButtonText cancelButton,
      @NonNull SectionDivider sectionDivider,
      @NonNull ButtonText helpButtonSecondary,
      @NonNull ButtonText helpButtonPrimary,
      @NonNull ButtonText reorderButton,
      @NonNull GiftVoucherTheme giftTheme) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.giftVoucherInfo = giftVoucherInfo;
    this.pointBar = pointBar;
    this.themeLayout = themeLayout;
    this.payDetailRecyclerView = payDetailRecyclerView;
    this.subtitleText = subtitleText;
    this.recipientText = recipientText;
    this.labelText = labelText;
    this.priceDetailLayout = priceDetailLayout;
    this.giftRecipient = giftRecipient;
    this.recipientLayout = recipientLayout;
    this.themeText = themeText;
    this.cancelButton = cancelButton;
    this.sectionDivider = sectionDivider;
    this.helpButtonSecondary = helpButtonSecondary;
    this.helpButtonPrimary = helpButtonPrimary;
    this.reorderButton = reorderButton;
    this.giftTheme = giftTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftVoucherReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller must place getRoot() into
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftVoucherReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would hand back parent, and
    // bind would search and cast the container instead of this layout. A parent passed in still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_gift_voucher_receipt, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout; this path needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound in the same call, so a layout missing any required view fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static FragmentGiftVoucherReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup below jumps out of this labeled block to the error path, leaving id set to
    // the id just tried. Because lookups stop at the first gap, a layout lacking both
    // cancel_button and gift_theme reports only cancel_button; gift_theme is never reached.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.gift_voucher_info;
      GiftVoucherInfo giftVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherInfo == null) {
        break missingId;
      }

      id = R.id.point_bar;
      PointBar pointBar = ViewBindings.findChildViewById(rootView, id);
      if (pointBar == null) {
        break missingId;
      }

      id = R.id.theme_layout;
      LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      // bind only checks that this list exists; no adapter or layout manager is set by this class.
      id = R.id.pay_detail_recycler_view;
      RecyclerView payDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.recipient_text;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.price_detail_layout;
      LinearLayout priceDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailLayout == null) {
        break missingId;
      }

      id = R.id.gift_recipient;
      GiftVoucherRecipient giftRecipient = ViewBindings.findChildViewById(rootView, id);
      if (giftRecipient == null) {
        break missingId;
      }

      id = R.id.recipient_layout;
      LinearLayout recipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientLayout == null) {
        break missingId;
      }

      id = R.id.theme_text;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ButtonText cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.section_divider;
      SectionDivider sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.help_button_secondary;
      ButtonText helpButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonSecondary == null) {
        break missingId;
      }

      id = R.id.help_button_primary;
      ButtonText helpButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonPrimary == null) {
        break missingId;
      }

      id = R.id.reorder_button;
      ButtonText reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.gift_theme;
      GiftVoucherTheme giftTheme = ViewBindings.findChildViewById(rootView, id);
      if (giftTheme == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the root given to bind is not a
      // ConstraintLayout, this cast throws ClassCastException rather than returning a binding.
      return new FragmentGiftVoucherReceiptBinding((ConstraintLayout) rootView, headerBar, giftVoucherInfo, pointBar, themeLayout, payDetailRecyclerView, subtitleText, recipientText, labelText, priceDetailLayout, giftRecipient, recipientLayout, themeText, cancelButton, sectionDivider, helpButtonSecondary, helpButtonPrimary, reorderButton, giftTheme);
    }
    // Looks up the readable resource name for the id left by the break, in the package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a required view that would otherwise be null; nothing is
    // returned, so a binding with some fields unset cannot escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
