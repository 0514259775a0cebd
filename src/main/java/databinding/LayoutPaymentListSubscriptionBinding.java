/*
 * Binds the layout_payment_list_subscription layout to fifteen required views. They are two
 * RecyclerViews, a HeaderBarV2, several subtitle and alert TextViews, a separator View, nested
 * LinearLayouts, a nested ConstraintLayout, two RoundedButtonText buttons and a TextView-typed
 * cancel control. inflate creates the root and passes it to bind. bind resolves ids in field order
 * and builds the binding only when every view is found; otherwise it throws for the first missing
 * id.
 */
package databinding;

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
import coffee.fore2.fore.uiparts.HeaderBarV2;
import coffee.fore2.fore.uiparts.RoundedButtonText;

/**
 * Binding for layout/layout_payment_list_subscription.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutPaymentListSubscriptionBinding implements ViewBinding {
  /**
   * The inflated top-level view, reached through getRoot; the fifteen children are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain RecyclerView. This class sets no adapter or layout manager on either list, so
   * callers configure both.
   */
  @NonNull
  public final RecyclerView rvPaymentList;

  @NonNull
  public final HeaderBarV2 hbPaymentListSubscriptions;

  @NonNull
  public final RecyclerView rvDisconnectedPaymentList;

  @NonNull
  public final TextView tvSubtitlePayment;

  @NonNull
  public final TextView tvSubtitlePaymentDisconnect;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final TextView tvSubtitlePaymentConnected;

  @NonNull
  public final LinearLayout llSubsPaymentBottomLayout;

  @NonNull
  public final LinearLayout llSubsButtons;

  /**
   * Found among the root's descendants, so it is a distinct view from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutSubsListRootContent;

  @NonNull
  public final TextView tvSubsAlert;

  @NonNull
  public final RoundedButtonText btnSubsConfirm;

  @NonNull
  public final LinearLayout llSubsContinue;

  @NonNull
  public final RoundedButtonText btnSubsContinue;

  /**
   * Typed as TextView, unlike the two RoundedButtonText fields, so the view under this id must be
   * a TextView or a subclass.
   */
  @NonNull
  public final TextView btnSubsCancelContinue;

  /**
   * Private so instances come only from bind, after every lookup has returned non-null.
   */
  private LayoutPaymentListSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPaymentList,
      @NonNull HeaderBarV2 hbPaymentListSubscriptions,
      @NonNull RecyclerView rvDisconnectedPaymentList,
      @NonNull TextView tvSubtitlePayment,
      @NonNull TextView tvSubtitlePaymentDisconnect,
      @NonNull View viewSeparator,
      @NonNull TextView tvSubtitlePaymentConnected,
      @NonNull LinearLayout llSubsPaymentBottomLayout,
      @NonNull LinearLayout llSubsButtons,
      @NonNull ConstraintLayout layoutSubsListRootContent,
      @NonNull TextView tvSubsAlert,
      @NonNull RoundedButtonText btnSubsConfirm,
      @NonNull LinearLayout llSubsContinue,
      @NonNull RoundedButtonText btnSubsContinue,
      @NonNull TextView btnSubsCancelContinue) {
    this.rootView = rootView;
    this.rvPaymentList = rvPaymentList;
    this.hbPaymentListSubscriptions = hbPaymentListSubscriptions;
    this.rvDisconnectedPaymentList = rvDisconnectedPaymentList;
    this.tvSubtitlePayment = tvSubtitlePayment;
    this.tvSubtitlePaymentDisconnect = tvSubtitlePaymentDisconnect;
    this.viewSeparator = viewSeparator;
    this.tvSubtitlePaymentConnected = tvSubtitlePaymentConnected;
    this.llSubsPaymentBottomLayout = llSubsPaymentBottomLayout;
    this.llSubsButtons = llSubsButtons;
    this.layoutSubsListRootContent = layoutSubsListRootContent;
    this.tvSubsAlert = tvSubsAlert;
    this.btnSubsConfirm = btnSubsConfirm;
    this.llSubsContinue = llSubsContinue;
    this.btnSubsContinue = btnSubsContinue;
    this.btnSubsCancelContinue = btnSubsCancelContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentListSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentListSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; parent only shapes the layout params. With attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_payment_list_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentListSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside the labeled block so its value at the break identifies the failed lookup.
    missingId: {
      // Lookups run in field order. For example, if the first eleven succeed and btn_subs_confirm
      // is missing, id holds R.id.btn_subs_confirm at the break and the remaining three ids are
      // never checked.
      id = R.id.rv_payment_list;
      RecyclerView rvPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentList == null) {
        break missingId;
      }

      id = R.id.hb_payment_list_subscriptions;
      HeaderBarV2 hbPaymentListSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (hbPaymentListSubscriptions == null) {
        break missingId;
      }

      id = R.id.rv_disconnected_payment_list;
      RecyclerView rvDisconnectedPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rvDisconnectedPaymentList == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_payment;
      TextView tvSubtitlePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitlePayment == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_payment_disconnect;
      TextView tvSubtitlePaymentDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitlePaymentDisconnect == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Typed as plain View, so only a missing id can fail this step, not the view's class.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_payment_connected;
      TextView tvSubtitlePaymentConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitlePaymentConnected == null) {
        break missingId;
      }

      id = R.id.ll_subs_payment_bottom_layout;
      LinearLayout llSubsPaymentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubsPaymentBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_subs_buttons;
      LinearLayout llSubsButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSubsButtons == null) {
        break missingId;
      }

      id = R.id.layout_subs_list_root_content;
      ConstraintLayout layoutSubsListRootContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsListRootContent == null) {
        break missingId;
      }

      id = R.id.tv_subs_alert;
      TextView tvSubsAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsAlert == null) {
        break missingId;
      }

      id = R.id.btn_subs_confirm;
      // A view with this id whose class is not RoundedButtonText or a subclass makes the
      // assignment throw ClassCastException rather than take the missing-id path.
      RoundedButtonText btnSubsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSubsConfirm == null) {
        break missingId;
      }

      id = R.id.ll_subs_continue;
      LinearLayout llSubsContinue = ViewBindings.findChildViewById(rootView, id);
      if (llSubsContinue == null) {
        break missingId;
      }

      id = R.id.btn_subs_continue;
      RoundedButtonText btnSubsContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSubsContinue == null) {
        break missingId;
      }

      id = R.id.btn_subs_cancel_continue;
      TextView btnSubsCancelContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSubsCancelContinue == null) {
        break missingId;
      }

      // Every reference is non-null here. The root cast fails with ClassCastException if the
      // top-level view is not a ConstraintLayout.
      return new LayoutPaymentListSubscriptionBinding((ConstraintLayout) rootView, rvPaymentList, hbPaymentListSubscriptions, rvDisconnectedPaymentList, tvSubtitlePayment, tvSubtitlePaymentDisconnect, viewSeparator, tvSubtitlePaymentConnected, llSubsPaymentBottomLayout, llSubsButtons, layoutSubsListRootContent, tvSubsAlert, btnSubsConfirm, llSubsContinue, btnSubsContinue, btnSubsCancelContinue);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
