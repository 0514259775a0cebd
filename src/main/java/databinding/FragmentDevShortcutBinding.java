/*
 * Binds the fragment_dev_shortcut layout, whose root must be a ScrollView, to 51 typed view
 * fields: two InputText, a Google Play services SignInButton, three ButtonText, two EditText, two
 * SwitchCompat and 41 TextView. Both inflate overloads build the tree from
 * R.layout.fragment_dev_shortcut and pass its root to bind, which is also public for callers
 * holding an already inflated tree. bind looks the ids up one after another, stops at the first
 * that is absent, and reports it by resource name. Only when all 51 are found does it call the
 * private constructor, so every field is final and set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.InputText;
import com.google.android.gms.common.SignInButton;

/**
 * Binding for layout/fragment_dev_shortcut.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentDevShortcutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as ScrollView. It is the same
   * object bind received, merely cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as the app's InputText, not a platform EditText. findChildViewById returns a generic
   * T, so the cast to InputText happens on assignment in bind, and a layout that puts another view
   * class under this id throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final InputText minDefaultRefreshIntervalEditText;

  @NonNull
  public final InputText homeCategoryLazyLoadInput;

  /**
   * SignInButton comes from the Google Play services library, so this class and the layout it
   * binds need that library on the classpath. bind enforces this type the same way it does for the
   * app's own views.
   */
  @NonNull
  public final SignInButton signInButton;

  /**
   * Three fields share the ButtonText type: signOutButton, disconnectButton and
   * devoptionmanipulation. The constructor takes them by position, so their order in the parameter
   * list and in the call at the end of bind is what ties each field to its own id.
   */
  @NonNull
  public final ButtonText signOutButton;

  @NonNull
  public final ButtonText disconnectButton;

  @NonNull
  public final ButtonText devoptionmanipulation;

  /**
   * secondEditText is declared, assigned and looked up before firstEditText. This order matters
   * only for which id a failed bind reports when both are absent: second_edit_text is checked
   * first.
   */
  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText firstEditText;

  /**
   * Typed as the AppCompat SwitchCompat. A platform Switch under devapi_switch would fail the cast
   * in bind, since SwitchCompat does not extend Switch.
   */
  @NonNull
  public final SwitchCompat devapiSwitch;

  @NonNull
  public final SwitchCompat coachmarkSwitch;

  /**
   * From here to loyaltyRewardBottomSheet there are 41 consecutive TextView fields. Because they
   * share one type, the compiler cannot catch two of them swapped between the constructor's
   * parameters, its assignments and the argument list at the end of bind, so all three must keep
   * the same order.
   */
  @NonNull
  public final TextView navHome;

  @NonNull
  public final TextView navCatalog;

  @NonNull
  public final TextView navBookmark;

  @NonNull
  public final TextView navSetting;

  /**
   * deliveryIcon and takeAwayIcon are typed TextView whatever their names suggest. The layout must
   * declare a TextView or a subclass for delivery_icon and take_away_icon; an ImageView there
   * would fail the cast in bind.
   */
  @NonNull
  public final TextView deliveryIcon;

  @NonNull
  public final TextView takeAwayIcon;

  @NonNull
  public final TextView devDeliveryOrderInProgress;

  @NonNull
  public final TextView devTransactionHistory;

  @NonNull
  public final TextView devCoupon;

  @NonNull
  public final TextView devVoucher;

  @NonNull
  public final TextView devChangeRequestForm;

  @NonNull
  public final TextView devPrivacy;

  @NonNull
  public final TextView devTermsCondition;

  @NonNull
  public final TextView devFAQ;

  /**
   * Several TextView fields carry names ending in Fragment or BottomSheet. Each is still declared,
   * looked up and cast as a TextView, exactly like the fields around it.
   */
  @NonNull
  public final TextView deliveryAddressFragment;

  @NonNull
  public final TextView addEditDeliveryAddressFragment;

  @NonNull
  public final TextView cartFragment;

  @NonNull
  public final TextView cartCaliaFragment;

  @NonNull
  public final TextView cartCaliaCouponFragment;

  @NonNull
  public final TextView paymentFragmentCoachMark;

  @NonNull
  public final TextView couponCaliaBottomSheet;

  @NonNull
  public final TextView slideMountFragment;

  @NonNull
  public final TextView followTrackingFragment;

  @NonNull
  public final TextView deliveryOrChatFragment;

  @NonNull
  public final TextView chatAdminFragment;

  @NonNull
  public final TextView chatNoAdminFragment;

  @NonNull
  public final TextView testTimeStamp;

  @NonNull
  public final TextView giftingCheckout;

  @NonNull
  public final TextView invalidPromoFragment;

  @NonNull
  public final TextView bottomDrawerDescription;

  @NonNull
  public final TextView giftingCart;

  @NonNull
  public final TextView detailCoffeBottomSheetFragment;

  @NonNull
  public final TextView couponCaliaDetailsFragment;

  @NonNull
  public final TextView giftingAddEdit;

  @NonNull
  public final TextView messageForYouFragment;

  /**
   * The three btnLoyalty fields are plain TextView as well. The binding sets no listeners, text or
   * visibility on any view; it only hands out references.
   */
  @NonNull
  public final TextView btnLoyaltyNotSeen;

  @NonNull
  public final TextView btnLoyaltySeenAll;

  @NonNull
  public final TextView btnLoyaltyNotPassed;

  @NonNull
  public final TextView shopReleaseFragment;

  @NonNull
  public final TextView menuTestFragment;

  @NonNull
  public final TextView loyaltyRewardBottomSheet;

  private FragmentDevShortcutBinding(@NonNull ScrollView rootView,
      @NonNull InputText minDefaultRefreshIntervalEditText,
      @NonNull InputText homeCategoryLazyLoadInput,
      @NonNull SignInButton signInButton,
      @NonNull ButtonText signOutButton,
      @NonNull ButtonText disconnectButton,
      @NonNull ButtonText devoptionmanipulation,
      @NonNull EditText secondEditText,
      @NonNull EditText firstEditText,
      @NonNull SwitchCompat devapiSwitch,
      @NonNull SwitchCompat coachmarkSwitch,
      @NonNull TextView navHome,
      @NonNull TextView navCatalog,
      @NonNull TextView navBookmark,
      @NonNull TextView navSetting,
      @NonNull TextView deliveryIcon,
      @NonNull TextView takeAwayIcon,
      @NonNull TextView devDeliveryOrderInProgress,
      @NonNull TextView devTransactionHistory,
      @NonNull TextView devCoupon,
      @NonNull TextView devVoucher,
      @NonNull TextView devChangeRequestForm,
      @NonNull TextView devPrivacy,
      @NonNull TextView devTermsCondition,
      @NonNull TextView devFAQ,
      @NonNull TextView deliveryAddressFragment,
      @NonNull TextView addEditDeliveryAddressFragment,
      @NonNull TextView cartFragment,
      @NonNull TextView cartCaliaFragment,
      @NonNull TextView cartCaliaCouponFragment,
      @NonNull TextView paymentFragmentCoachMark,
      @NonNull TextView couponCaliaBottomSheet,
      @NonNull TextView slideMountFragment,
      @NonNull TextView followTrackingFragment,
      @NonNull TextView deliveryOrChatFragment,
      @NonNull TextView chatAdminFragment,
      @NonNull TextView chatNoAdminFragment,
      @NonNull TextView testTimeStamp,
      @NonNull TextView giftingCheckout,
      @NonNull TextView invalidPromoFragment,
      @NonNull TextView bottomDrawerDescription,
      @NonNull TextView giftingCart,
      @NonNull TextView detailCoffeBottomSheetFragment,
      @NonNull TextView couponCaliaDetailsFragment,
      @NonNull TextView giftingAddEdit,
      @NonNull TextView messageForYouFragment,
      @NonNull TextView btnLoyaltyNotSeen,
      @NonNull TextView btnLoyaltySeenAll,
      @NonNull TextView btnLoyaltyNotPassed,
      @NonNull TextView shopReleaseFragment,
      @NonNull TextView menuTestFragment,
      @NonNull TextView loyaltyRewardBottomSheet) {
    // Plain assignments in declaration order. No view is modified, so constructing the binding has
    // no visible effect on the layout.
    this.rootView = rootView;
    this.minDefaultRefreshIntervalEditText = minDefaultRefreshIntervalEditText;
    this.homeCategoryLazyLoadInput = homeCategoryLazyLoadInput;
    this.signInButton = signInButton;
    this.signOutButton = signOutButton;
    this.disconnectButton = disconnectButton;
    this.devoptionmanipulation = devoptionmanipulation;
    this.secondEditText = secondEditText;
    this.firstEditText = firstEditText;
    this.devapiSwitch = devapiSwitch;
    this.coachmarkSwitch = coachmarkSwitch;
    this.navHome = navHome;
    this.navCatalog = navCatalog;
    this.navBookmark = navBookmark;
    this.navSetting = navSetting;
    this.deliveryIcon = deliveryIcon;
    this.takeAwayIcon = takeAwayIcon;
    this.devDeliveryOrderInProgress = devDeliveryOrderInProgress;
    this.devTransactionHistory = devTransactionHistory;
    this.devCoupon = devCoupon;
    this.devVoucher = devVoucher;
    this.devChangeRequestForm = devChangeRequestForm;
    this.devPrivacy = devPrivacy;
    this.devTermsCondition = devTermsCondition;
    this.devFAQ = devFAQ;
    this.deliveryAddressFragment = deliveryAddressFragment;
    this.addEditDeliveryAddressFragment = addEditDeliveryAddressFragment;
    this.cartFragment = cartFragment;
    this.cartCaliaFragment = cartCaliaFragment;
    this.cartCaliaCouponFragment = cartCaliaCouponFragment;
    this.paymentFragmentCoachMark = paymentFragmentCoachMark;
    this.couponCaliaBottomSheet = couponCaliaBottomSheet;
    this.slideMountFragment = slideMountFragment;
    this.followTrackingFragment = followTrackingFragment;
    this.deliveryOrChatFragment = deliveryOrChatFragment;
    this.chatAdminFragment = chatAdminFragment;
    this.chatNoAdminFragment = chatNoAdminFragment;
    this.testTimeStamp = testTimeStamp;
    this.giftingCheckout = giftingCheckout;
    this.invalidPromoFragment = invalidPromoFragment;
    this.bottomDrawerDescription = bottomDrawerDescription;
    this.giftingCart = giftingCart;
    this.detailCoffeBottomSheetFragment = detailCoffeBottomSheetFragment;
    this.couponCaliaDetailsFragment = couponCaliaDetailsFragment;
    this.giftingAddEdit = giftingAddEdit;
    this.messageForYouFragment = messageForYouFragment;
    this.btnLoyaltyNotSeen = btnLoyaltyNotSeen;
    this.btnLoyaltySeenAll = btnLoyaltySeenAll;
    this.btnLoyaltyNotPassed = btnLoyaltyNotPassed;
    this.shopReleaseFragment = shopReleaseFragment;
    this.menuTestFragment = menuTestFragment;
    this.loyaltyRewardBottomSheet = loyaltyRewardBottomSheet;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ScrollView, so callers get the root's real
   * class without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root is built without a container's layout params and is left for
   * the caller to add.
   */
  @NonNull
  public static FragmentDevShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater generate the root's layout params
   * from parent without adding the root to it. The add happens separately below so that bind
   * always receives the inflated root, since attachToRoot true would return parent instead.
   */
  @NonNull
  public static FragmentDevShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dev_shortcut, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevShortcutBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after any break, it still holds the id whose lookup
    // returned null.
    int id;
    // Fifty-one lookups run in field order, each breaking out on null, so the return inside the
    // block is the only success exit. With a layout missing only nav_catalog, the first eleven
    // lookups pass, the twelfth breaks, and the exception names nav_catalog.
    missingId: {
      id = R.id.min_default_refresh_interval_edit_text;
      InputText minDefaultRefreshIntervalEditText = ViewBindings.findChildViewById(rootView, id);
      if (minDefaultRefreshIntervalEditText == null) {
        break missingId;
      }

      id = R.id.home_category_lazy_load_input;
      InputText homeCategoryLazyLoadInput = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryLazyLoadInput == null) {
        break missingId;
      }

      // The assignment casts to SignInButton, so the layout must declare that Play services class
      // under sign_in_button.
      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      ButtonText signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      ButtonText disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      // This id is written in lower case without underscores. R.id.devoptionmanipulation must
      // exist under exactly that name for this class to compile.
      id = R.id.devoptionmanipulation;
      ButtonText devoptionmanipulation = ViewBindings.findChildViewById(rootView, id);
      if (devoptionmanipulation == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.first_edit_text;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.devapi_switch;
      SwitchCompat devapiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devapiSwitch == null) {
        break missingId;
      }

      id = R.id.coachmark_switch;
      SwitchCompat coachmarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (coachmarkSwitch == null) {
        break missingId;
      }

      id = R.id.nav_home;
      TextView navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_catalog;
      TextView navCatalog = ViewBindings.findChildViewById(rootView, id);
      if (navCatalog == null) {
        break missingId;
      }

      id = R.id.nav_bookmark;
      TextView navBookmark = ViewBindings.findChildViewById(rootView, id);
      if (navBookmark == null) {
        break missingId;
      }

      id = R.id.nav_setting;
      TextView navSetting = ViewBindings.findChildViewById(rootView, id);
      if (navSetting == null) {
        break missingId;
      }

      id = R.id.delivery_icon;
      TextView deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      id = R.id.take_away_icon;
      TextView takeAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeAwayIcon == null) {
        break missingId;
      }

      id = R.id.dev_delivery_order_in_progress;
      TextView devDeliveryOrderInProgress = ViewBindings.findChildViewById(rootView, id);
      if (devDeliveryOrderInProgress == null) {
        break missingId;
      }

      id = R.id.dev_transaction_history;
      TextView devTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (devTransactionHistory == null) {
        break missingId;
      }

      id = R.id.dev_coupon;
      TextView devCoupon = ViewBindings.findChildViewById(rootView, id);
      if (devCoupon == null) {
        break missingId;
      }

      id = R.id.dev_voucher;
      TextView devVoucher = ViewBindings.findChildViewById(rootView, id);
      if (devVoucher == null) {
        break missingId;
      }

      id = R.id.dev_change_request_form;
      TextView devChangeRequestForm = ViewBindings.findChildViewById(rootView, id);
      if (devChangeRequestForm == null) {
        break missingId;
      }

      id = R.id.dev_privacy;
      TextView devPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (devPrivacy == null) {
        break missingId;
      }

      id = R.id.dev_terms_condition;
      TextView devTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (devTermsCondition == null) {
        break missingId;
      }

      // The id here is devFAQ in camel case, unlike the snake_case ids around it. Renaming it to
      // another form in the layout alone would leave R.id.devFAQ undefined and stop this line from
      // compiling.
      id = R.id.devFAQ;
      TextView devFAQ = ViewBindings.findChildViewById(rootView, id);
      if (devFAQ == null) {
        break missingId;
      }

      id = R.id.delivery_address_fragment;
      TextView deliveryAddressFragment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFragment == null) {
        break missingId;
      }

      id = R.id.add_edit_delivery_address_fragment;
      TextView addEditDeliveryAddressFragment = ViewBindings.findChildViewById(rootView, id);
      if (addEditDeliveryAddressFragment == null) {
        break missingId;
      }

      id = R.id.cart_fragment;
      TextView cartFragment = ViewBindings.findChildViewById(rootView, id);
      if (cartFragment == null) {
        break missingId;
      }

      id = R.id.cart_calia_fragment;
      TextView cartCaliaFragment = ViewBindings.findChildViewById(rootView, id);
      if (cartCaliaFragment == null) {
        break missingId;
      }

      id = R.id.cart_calia_coupon_fragment;
      TextView cartCaliaCouponFragment = ViewBindings.findChildViewById(rootView, id);
      if (cartCaliaCouponFragment == null) {
        break missingId;
      }

      id = R.id.payment_fragment_coach_mark;
      TextView paymentFragmentCoachMark = ViewBindings.findChildViewById(rootView, id);
      if (paymentFragmentCoachMark == null) {
        break missingId;
      }

      id = R.id.coupon_calia_bottom_sheet;
      TextView couponCaliaBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (couponCaliaBottomSheet == null) {
        break missingId;
      }

      id = R.id.slide_mount_fragment;
      TextView slideMountFragment = ViewBindings.findChildViewById(rootView, id);
      if (slideMountFragment == null) {
        break missingId;
      }

      id = R.id.follow_tracking_fragment;
      TextView followTrackingFragment = ViewBindings.findChildViewById(rootView, id);
      if (followTrackingFragment == null) {
        break missingId;
      }

      id = R.id.delivery_or_chat_fragment;
      TextView deliveryOrChatFragment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOrChatFragment == null) {
        break missingId;
      }

      id = R.id.chat_admin_fragment;
      TextView chatAdminFragment = ViewBindings.findChildViewById(rootView, id);
      if (chatAdminFragment == null) {
        break missingId;
      }

      id = R.id.chat_no_admin_fragment;
      TextView chatNoAdminFragment = ViewBindings.findChildViewById(rootView, id);
      if (chatNoAdminFragment == null) {
        break missingId;
      }

      id = R.id.test_time_stamp;
      TextView testTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (testTimeStamp == null) {
        break missingId;
      }

      id = R.id.gifting_checkout;
      TextView giftingCheckout = ViewBindings.findChildViewById(rootView, id);
      if (giftingCheckout == null) {
        break missingId;
      }

      id = R.id.invalid_promo_fragment;
      TextView invalidPromoFragment = ViewBindings.findChildViewById(rootView, id);
      if (invalidPromoFragment == null) {
        break missingId;
      }

      id = R.id.bottom_drawer_description;
      TextView bottomDrawerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawerDescription == null) {
        break missingId;
      }

      id = R.id.gifting_cart;
      TextView giftingCart = ViewBindings.findChildViewById(rootView, id);
      if (giftingCart == null) {
        break missingId;
      }

      id = R.id.detail_coffe_bottom_sheet_fragment;
      TextView detailCoffeBottomSheetFragment = ViewBindings.findChildViewById(rootView, id);
      if (detailCoffeBottomSheetFragment == null) {
        break missingId;
      }

      id = R.id.coupon_calia_details_fragment;
      TextView couponCaliaDetailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (couponCaliaDetailsFragment == null) {
        break missingId;
      }

      id = R.id.gifting_add_edit;
      TextView giftingAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (giftingAddEdit == null) {
        break missingId;
      }

      id = R.id.message_for_you_fragment;
      TextView messageForYouFragment = ViewBindings.findChildViewById(rootView, id);
      if (messageForYouFragment == null) {
        break missingId;
      }

      id = R.id.btn_loyalty_not_seen;
      TextView btnLoyaltyNotSeen = ViewBindings.findChildViewById(rootView, id);
      if (btnLoyaltyNotSeen == null) {
        break missingId;
      }

      id = R.id.btn_loyalty_seen_all;
      TextView btnLoyaltySeenAll = ViewBindings.findChildViewById(rootView, id);
      if (btnLoyaltySeenAll == null) {
        break missingId;
      }

      id = R.id.btn_loyalty_not_passed;
      TextView btnLoyaltyNotPassed = ViewBindings.findChildViewById(rootView, id);
      if (btnLoyaltyNotPassed == null) {
        break missingId;
      }

      id = R.id.shop_release_fragment;
      TextView shopReleaseFragment = ViewBindings.findChildViewById(rootView, id);
      if (shopReleaseFragment == null) {
        break missingId;
      }

      id = R.id.menu_test_fragment;
      TextView menuTestFragment = ViewBindings.findChildViewById(rootView, id);
      if (menuTestFragment == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every one of the 51 locals is non-null, which the
      // constructor's @NonNull parameters rely on.
      id = R.id.loyalty_reward_bottom_sheet;
      TextView loyaltyRewardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRewardBottomSheet == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView and throws ClassCastException
      // otherwise, only after all lookups pass. Arguments follow the constructor's parameter order
      // exactly; with 41 TextView arguments in a row, a reordering here would still compile and
      // would bind fields to the wrong views.
      return new FragmentDevShortcutBinding((ScrollView) rootView, minDefaultRefreshIntervalEditText, homeCategoryLazyLoadInput, signInButton, signOutButton, disconnectButton, devoptionmanipulation, secondEditText, firstEditText, devapiSwitch, coachmarkSwitch, navHome, navCatalog, navBookmark, navSetting, deliveryIcon, takeAwayIcon, devDeliveryOrderInProgress, devTransactionHistory, devCoupon, devVoucher, devChangeRequestForm, devPrivacy, devTermsCondition, devFAQ, deliveryAddressFragment, addEditDeliveryAddressFragment, cartFragment, cartCaliaFragment, cartCaliaCouponFragment, paymentFragmentCoachMark, couponCaliaBottomSheet, slideMountFragment, followTrackingFragment, deliveryOrChatFragment, chatAdminFragment, chatNoAdminFragment, testTimeStamp, giftingCheckout, invalidPromoFragment, bottomDrawerDescription, giftingCart, detailCoffeBottomSheetFragment, couponCaliaDetailsFragment, giftingAddEdit, messageForYouFragment, btnLoyaltyNotSeen, btnLoyaltySeenAll, btnLoyaltyNotPassed, shopReleaseFragment, menuTestFragment, loyaltyRewardBottomSheet);
    }
    // getResourceName maps the failed int id back to its name in package:type/entry form. A layout
    // missing only loyalty_reward_bottom_sheet therefore yields a message ending in
    // id/loyalty_reward_bottom_sheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
