/*
 * Gives typed access to thirteen required child views of fragment_purchasable_receipt, from the
 * headings and point bar to three ButtonText actions and the swipe layout. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates without
 * attaching, optionally adds the root to the parent, then calls bind. bind checks the children one
 * by one in field order and throws a NullPointerException naming the first absent view, so a
 * partly filled binding is never returned.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.CardInfo;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.PointBar;
import coffee.fore2.fore.uiparts.PurchasableSelectedPackageLegacy;
import coffee.fore2.fore.uiparts.SectionDivider;

/**
 * Binding for layout/fragment_purchasable_receipt.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentPurchasableReceiptBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its declared type forces the cast in bind, so a layout whose top
   * element is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView voucherHeading;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final SectionDivider sectionDivider1;

  @NonNull
  public final HeaderBar toolbar;

  @NonNull
  public final PurchasableSelectedPackageLegacy voucherImage;

  @NonNull
  public final LinearLayout couponPromo;

  @NonNull
  public final PointBar pointBar;

  @NonNull
  public final RecyclerView voucherCodeSection;

  @NonNull
  public final ButtonText btnCancel;

  @NonNull
  public final ButtonText useVoucherButton;

  @NonNull
  public final ButtonText btnUseCredit;

  @NonNull
  public final CardInfo cardInfo;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentPurchasableReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView voucherHeading,
      @NonNull TextView couponTitle,
      @NonNull SectionDivider sectionDivider1,
      @NonNull HeaderBar toolbar,
      @NonNull PurchasableSelectedPackageLegacy voucherImage,
      @NonNull LinearLayout couponPromo,
      @NonNull PointBar pointBar,
      @NonNull RecyclerView voucherCodeSection,
      @NonNull ButtonText btnCancel,
      @NonNull ButtonText useVoucherButton,
      @NonNull ButtonText btnUseCredit,
      @NonNull CardInfo cardInfo,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.voucherHeading = voucherHeading;
    this.couponTitle = couponTitle;
    this.sectionDivider1 = sectionDivider1;
    this.toolbar = toolbar;
    this.voucherImage = voucherImage;
    this.couponPromo = couponPromo;
    this.pointBar = pointBar;
    this.voucherCodeSection = voucherCodeSection;
    this.btnCancel = btnCancel;
    this.useVoucherButton = useVoucherButton;
    this.btnUseCredit = btnUseCredit;
    this.cardInfo = cardInfo;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes from the XML are not turned into layout params,
   * so whoever later adds getRoot() to a view group supplies them.
   */
  @NonNull
  public static FragmentPurchasableReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasableReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; attachment is decided below so that bind always
    // receives the layout's own root rather than the parent, which inflating with attachToRoot
    // true would return.
    View root = inflater.inflate(R.layout.fragment_purchasable_receipt, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasableReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to the view that was not found,
    // which skips the constructor call at the end of the block.
    missingId: {
      id = R.id.voucher_heading;
      TextView voucherHeading = ViewBindings.findChildViewById(rootView, id);
      if (voucherHeading == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.section_divider1;
      SectionDivider sectionDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeaderBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voucher_image;
      // The generic lookup returns whatever type the variable declares, so a view with this id but
      // of another class throws ClassCastException here rather than taking the break path.
      PurchasableSelectedPackageLegacy voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.coupon_promo;
      LinearLayout couponPromo = ViewBindings.findChildViewById(rootView, id);
      if (couponPromo == null) {
        break missingId;
      }

      id = R.id.point_bar;
      PointBar pointBar = ViewBindings.findChildViewById(rootView, id);
      if (pointBar == null) {
        break missingId;
      }

      id = R.id.voucher_code_section;
      RecyclerView voucherCodeSection = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeSection == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ButtonText btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.use_voucher_button;
      ButtonText useVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (useVoucherButton == null) {
        break missingId;
      }

      id = R.id.btn_use_credit;
      ButtonText btnUseCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCredit == null) {
        break missingId;
      }

      id = R.id.card_info;
      CardInfo cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentPurchasableReceiptBinding((ConstraintLayout) rootView, voucherHeading, couponTitle, sectionDivider1, toolbar, voucherImage, couponPromo, pointBar, voucherCodeSection, btnCancel, useVoucherButton, btnUseCredit, cardInfo, swipeLayout);
    }
    // Example: if btn_use_credit is absent, the first ten lookups pass and id equals
    // R.id.btn_use_credit, so the message ends with that resource's full name; card_info and
    // swipe_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
