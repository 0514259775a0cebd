/*
 * Gives typed access to the views of the voucher detail layout. inflate builds the view tree from
 * the layout resource and bind resolves twenty-eight child views by ID. Those references are
 * handed to a private constructor that stores them beside the root. The object is built only when
 * every lookup succeeds; otherwise bind throws and names the first ID it could not find. Both
 * inflate overloads end in bind, so an instance exists only for a complete layout. All fields are
 * final and set once.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.RoundedButtonText;

/**
 * Binding for layout/fragment_voucher_detail.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentVoucherDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object given to bind. It is exposed only through getRoot,
   * as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainScrollViewContentLayout;

  /**
   * Uses the project's own header bar class. The lookup result is cast to it, so the view with
   * this ID must be of that class or a subclass.
   */
  @NonNull
  public final HeaderBarSeamless vsHeaderbar;

  @NonNull
  public final LinearLayout mainScrollViewActionsLayout;

  @NonNull
  public final ImageView voucherContentImage;

  @NonNull
  public final TextView mainScrollViewName;

  @NonNull
  public final TextView mainScrollViewTextHint;

  @NonNull
  public final TextView mainScrollViewKeyItemSubtitle;

  @NonNull
  public final TextView mainScrollViewKeyItemLabel;

  @NonNull
  public final TextView mainScrollViewKeyItemValue;

  @NonNull
  public final LinearLayout mainScrollViewKeyItem;

  @NonNull
  public final TextView mainScrollViewKeyItem2Value;

  @NonNull
  public final TextView mainScrollViewKeyItem2Label;

  @NonNull
  public final ConstraintLayout voucherContentImageLayout;

  @NonNull
  public final TextView mainScrollViewKeyItem2Subtitle;

  @NonNull
  public final ConstraintLayout voucherDurationLayout;

  @NonNull
  public final TextView mainScrollViewKeyItem2ValueDesc;

  @NonNull
  public final ConstraintLayout voucherStatusLayout;

  @NonNull
  public final TextView voucherStatusTitle;

  @NonNull
  public final RoundedButtonText mainScrollViewActionPrimaryButton;

  @NonNull
  public final RoundedButtonText mainScrollViewActionSecondaryButton;

  /**
   * A CardView, so the layout entry with this ID must use that widget class for the cast in bind
   * to succeed.
   */
  @NonNull
  public final CardView productDetailsCart;

  @NonNull
  public final TextView mainScrollViewTextOverview;

  /**
   * Typed only as View, so any widget class is accepted for this ID; bind checks only that it
   * exists.
   */
  @NonNull
  public final View productDetailsDivider4;

  @NonNull
  public final ConstraintLayout productDetailsKeyItem;

  @NonNull
  public final TextView productDetailsKeyItemValueHeader;

  @NonNull
  public final LinearLayout voucherClaimedLayout;

  @NonNull
  public final TextView voucherClaimedText;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree. It shows nothing until the
   * caller sets its content.
   */
  @NonNull
  public final ComposeView topOffer;

  /**
   * Private, so instances come only from bind after all twenty-eight lookups have returned
   * non-null views.
   */
  private FragmentVoucherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainScrollViewContentLayout,
      @NonNull HeaderBarSeamless vsHeaderbar,
      @NonNull LinearLayout mainScrollViewActionsLayout,
      @NonNull ImageView voucherContentImage,
      @NonNull TextView mainScrollViewName,
      @NonNull TextView mainScrollViewTextHint,
      @NonNull TextView mainScrollViewKeyItemSubtitle,
      @NonNull TextView mainScrollViewKeyItemLabel,
      @NonNull TextView mainScrollViewKeyItemValue,
      @NonNull LinearLayout mainScrollViewKeyItem,
      @NonNull TextView mainScrollViewKeyItem2Value,
      @NonNull TextView mainScrollViewKeyItem2Label,
      @NonNull ConstraintLayout voucherContentImageLayout,
      @NonNull TextView mainScrollViewKeyItem2Subtitle,
      @NonNull ConstraintLayout voucherDurationLayout,
      @NonNull TextView mainScrollViewKeyItem2ValueDesc,
      @NonNull ConstraintLayout voucherStatusLayout,
      @NonNull TextView voucherStatusTitle,
      @NonNull RoundedButtonText mainScrollViewActionPrimaryButton,
      @NonNull RoundedButtonText mainScrollViewActionSecondaryButton,
      @NonNull CardView productDetailsCart,
      @NonNull TextView mainScrollViewTextOverview,
      @NonNull View productDetailsDivider4,
      @NonNull ConstraintLayout productDetailsKeyItem,
      @NonNull TextView productDetailsKeyItemValueHeader,
      @NonNull LinearLayout voucherClaimedLayout,
      @NonNull TextView voucherClaimedText,
      @NonNull ComposeView topOffer) {
    this.rootView = rootView;
    this.mainScrollViewContentLayout = mainScrollViewContentLayout;
    this.vsHeaderbar = vsHeaderbar;
    this.mainScrollViewActionsLayout = mainScrollViewActionsLayout;
    this.voucherContentImage = voucherContentImage;
    this.mainScrollViewName = mainScrollViewName;
    this.mainScrollViewTextHint = mainScrollViewTextHint;
    this.mainScrollViewKeyItemSubtitle = mainScrollViewKeyItemSubtitle;
    this.mainScrollViewKeyItemLabel = mainScrollViewKeyItemLabel;
    this.mainScrollViewKeyItemValue = mainScrollViewKeyItemValue;
    this.mainScrollViewKeyItem = mainScrollViewKeyItem;
    this.mainScrollViewKeyItem2Value = mainScrollViewKeyItem2Value;
    this.mainScrollViewKeyItem2Label = mainScrollViewKeyItem2Label;
    this.voucherContentImageLayout = voucherContentImageLayout;
    this.mainScrollViewKeyItem2Subtitle = mainScrollViewKeyItem2Subtitle;
    this.voucherDurationLayout = voucherDurationLayout;
    this.mainScrollViewKeyItem2ValueDesc = mainScrollViewKeyItem2ValueDesc;
    this.voucherStatusLayout = voucherStatusLayout;
    this.voucherStatusTitle = voucherStatusTitle;
    this.mainScrollViewActionPrimaryButton = mainScrollViewActionPrimaryButton;
    this.mainScrollViewActionSecondaryButton = mainScrollViewActionSecondaryButton;
    this.productDetailsCart = productDetailsCart;
    this.mainScrollViewTextOverview = mainScrollViewTextOverview;
    this.productDetailsDivider4 = productDetailsDivider4;
    this.productDetailsKeyItem = productDetailsKeyItem;
    this.productDetailsKeyItemValueHeader = productDetailsKeyItemValueHeader;
    this.voucherClaimedLayout = voucherClaimedLayout;
    this.voucherClaimedText = voucherClaimedText;
    this.topOffer = topOffer;
  }

  /**
   * Returns the root as ConstraintLayout, matching the cast bind applies before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and does not attach. With no container, the inflater has nothing to derive
   * the root's layout parameters from.
   */
  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. This way it returns the layout's own root rather
    // than the parent, while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
    // Attaching is done here instead of by the inflater. A true flag with a null parent would fail
    // on this call, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so the code after the block can name the view that
    // was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below without constructing. Lookups
    // run in this written order, which is also the order in which a missing view is found and
    // reported; only the first one is named.
    missingId: {
      id = R.id.main_scroll_view_content_layout;
      // findChildViewById searches all views beneath rootView, not just direct children, and
      // returns null when none has the ID. If an ID appears more than once, the first match found
      // among the root's children in order is returned.
      ConstraintLayout mainScrollViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewContentLayout == null) {
        break missingId;
      }

      id = R.id.vs_headerbar;
      HeaderBarSeamless vsHeaderbar = ViewBindings.findChildViewById(rootView, id);
      if (vsHeaderbar == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_actions_layout;
      LinearLayout mainScrollViewActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewActionsLayout == null) {
        break missingId;
      }

      id = R.id.voucher_content_image;
      ImageView voucherContentImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherContentImage == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_name;
      TextView mainScrollViewName = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewName == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_text_hint;
      TextView mainScrollViewTextHint = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewTextHint == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_key_item_subtitle;
      TextView mainScrollViewKeyItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItemSubtitle == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_key_item_label;
      TextView mainScrollViewKeyItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItemLabel == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_key_item_value;
      TextView mainScrollViewKeyItemValue = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItemValue == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_key_item;
      LinearLayout mainScrollViewKeyItem = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItem == null) {
        break missingId;
      }

      // The second key item's views are found by their own IDs, independently of the first key
      // item. Each absent ID stops the binding on its own.
      id = R.id.main_scroll_view_key_item2_value;
      TextView mainScrollViewKeyItem2Value = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItem2Value == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_key_item2_label;
      TextView mainScrollViewKeyItem2Label = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItem2Label == null) {
        break missingId;
      }

      id = R.id.voucher_content_image_layout;
      ConstraintLayout voucherContentImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherContentImageLayout == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_key_item2_subtitle;
      TextView mainScrollViewKeyItem2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItem2Subtitle == null) {
        break missingId;
      }

      id = R.id.voucher_duration_layout;
      ConstraintLayout voucherDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherDurationLayout == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_key_item2_value_desc;
      TextView mainScrollViewKeyItem2ValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewKeyItem2ValueDesc == null) {
        break missingId;
      }

      id = R.id.voucher_status_layout;
      ConstraintLayout voucherStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherStatusLayout == null) {
        break missingId;
      }

      id = R.id.voucher_status_title;
      TextView voucherStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherStatusTitle == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_action_primary_button;
      RoundedButtonText mainScrollViewActionPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewActionPrimaryButton == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_action_secondary_button;
      RoundedButtonText mainScrollViewActionSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewActionSecondaryButton == null) {
        break missingId;
      }

      id = R.id.product_details_cart;
      CardView productDetailsCart = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsCart == null) {
        break missingId;
      }

      id = R.id.main_scroll_view_text_overview;
      TextView mainScrollViewTextOverview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollViewTextOverview == null) {
        break missingId;
      }

      id = R.id.product_details_divider4;
      // Because the variable is a plain View, this lookup cannot fail on type; only a null result
      // stops the binding.
      View productDetailsDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsDivider4 == null) {
        break missingId;
      }

      id = R.id.product_details_key_item;
      ConstraintLayout productDetailsKeyItem = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsKeyItem == null) {
        break missingId;
      }

      id = R.id.product_details_key_item_value_header;
      TextView productDetailsKeyItemValueHeader = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsKeyItemValueHeader == null) {
        break missingId;
      }

      id = R.id.voucher_claimed_layout;
      LinearLayout voucherClaimedLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherClaimedLayout == null) {
        break missingId;
      }

      id = R.id.voucher_claimed_text;
      TextView voucherClaimedText = ViewBindings.findChildViewById(rootView, id);
      if (voucherClaimedText == null) {
        break missingId;
      }

      id = R.id.top_offer;
      // The final lookup. A layout lacking this ComposeView still fails even when all twenty-seven
      // earlier views were found.
      ComposeView topOffer = ViewBindings.findChildViewById(rootView, id);
      if (topOffer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other class
      // throws ClassCastException here. The arguments follow the constructor's parameter order
      // exactly, so adding a view means changing the field, the parameter, the lookup and this
      // call together.
      return new FragmentVoucherDetailBinding((ConstraintLayout) rootView, mainScrollViewContentLayout, vsHeaderbar, mainScrollViewActionsLayout, voucherContentImage, mainScrollViewName, mainScrollViewTextHint, mainScrollViewKeyItemSubtitle, mainScrollViewKeyItemLabel, mainScrollViewKeyItemValue, mainScrollViewKeyItem, mainScrollViewKeyItem2Value, mainScrollViewKeyItem2Label, voucherContentImageLayout, mainScrollViewKeyItem2Subtitle, voucherDurationLayout, mainScrollViewKeyItem2ValueDesc, voucherStatusLayout, voucherStatusTitle, mainScrollViewActionPrimaryButton, mainScrollViewActionSecondaryButton, productDetailsCart, mainScrollViewTextOverview, productDetailsDivider4, productDetailsKeyItem, productDetailsKeyItemValueHeader, voucherClaimedLayout, voucherClaimedText, topOffer);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, if the top
    // offer lookup failed, the name ends in id/top_offer, which makes the message readable. It
    // throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, which inflate passes on unchanged to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
