/*
 * Binds the payment status screen: a payment logo, status and action texts, a price summary icon,
 * an embedded instruction section and two rounded buttons. bind looks these up in order and wraps
 * the instruction view with BluInstructionViewBinding.bind. It throws naming the first missing id,
 * and otherwise builds the binding; both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.RoundedButtonText;

/**
 * Binding for layout/payment_status.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PaymentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPaymentLogo;

  @NonNull
  public final TextView txtPaymentStatus;

  @NonNull
  public final TextView txtActionRequired;

  @NonNull
  public final ImageView imgPriceSummaryIcon;

  /**
   * Holds the result of BluInstructionViewBinding.bind on the view with id blu_instruction, not
   * the view itself.
   */
  @NonNull
  public final BluInstructionViewBinding bluInstruction;

  @NonNull
  public final RoundedButtonText btnCheckStatus;

  @NonNull
  public final RoundedButtonText btnBackToHome;

  private PaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPaymentLogo,
      @NonNull TextView txtPaymentStatus,
      @NonNull TextView txtActionRequired,
      @NonNull ImageView imgPriceSummaryIcon,
      @NonNull BluInstructionViewBinding bluInstruction,
      @NonNull RoundedButtonText btnCheckStatus,
      @NonNull RoundedButtonText btnBackToHome) {
    this.rootView = rootView;
    this.imgPaymentLogo = imgPaymentLogo;
    this.txtPaymentStatus = txtPaymentStatus;
    this.txtActionRequired = txtActionRequired;
    this.imgPriceSummaryIcon = imgPriceSummaryIcon;
    this.bluInstruction = bluInstruction;
    this.btnCheckStatus = btnCheckStatus;
    this.btnBackToHome = btnBackToHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The following step attaches and needs a
    // non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStatusBinding bind(@NonNull View rootView) {
    // Records the lookup in progress so the message after the block names the first missing view.
    int id;
    missingId: {
      id = R.id.img_payment_logo;
      ImageView imgPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentLogo == null) {
        break missingId;
      }

      id = R.id.txt_payment_status;
      TextView txtPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentStatus == null) {
        break missingId;
      }

      id = R.id.txt_action_required;
      TextView txtActionRequired = ViewBindings.findChildViewById(rootView, id);
      if (txtActionRequired == null) {
        break missingId;
      }

      id = R.id.img_price_summary_icon;
      ImageView imgPriceSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPriceSummaryIcon == null) {
        break missingId;
      }

      id = R.id.blu_instruction;
      // Looked up as a plain View because it is handed to the nested bind rather than stored; a
      // null result breaks out like the other lookups.
      View bluInstructionView = ViewBindings.findChildViewById(rootView, id);
      if (bluInstructionView == null) {
        break missingId;
      }
      // Runs between the icon lookup and the button lookups, so any exception it raises surfaces
      // before either button is checked.
      BluInstructionViewBinding bluInstruction = BluInstructionViewBinding.bind(bluInstructionView);

      id = R.id.btn_check_status;
      // The assignment casts the lookup result to RoundedButtonText, so another class under this
      // id throws ClassCastException.
      RoundedButtonText btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.btn_back_to_home;
      RoundedButtonText btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      // Two ImageViews, two TextViews and two RoundedButtonText views share types, so the argument
      // order alone decides which field each lands in.
      return new PaymentStatusBinding((ConstraintLayout) rootView, imgPaymentLogo, txtPaymentStatus, txtActionRequired, imgPriceSummaryIcon, bluInstruction, btnCheckStatus, btnBackToHome);
    }
    // With only btn_back_to_home missing, id stays at R.id.btn_back_to_home and the message ends
    // in id/btn_back_to_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
