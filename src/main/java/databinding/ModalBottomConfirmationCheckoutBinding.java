/*
 * Binds the checkout confirmation sheet, which has a divider view, a title and subtitle, and two
 * card buttons that each carry a text label. The inflate overloads create the layout and call
 * bind. bind resolves all seven ids under the root in declaration order. It constructs the binding
 * only when every id is found; otherwise it throws a NullPointerException naming the first id that
 * is missing. Each left or right card and its text label are separate required views, so a caller
 * can change the text without searching the card.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/modal_bottom_confirmation_checkout.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalBottomConfirmationCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with the line id satisfies bind; no narrower cast is
   * made.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textConfirmationTitle;

  @NonNull
  public final TextView textConfirmationSubtitle;

  /**
   * The left card and its label, textBtnLeft, are found by separate ids, not through the card's
   * children, so each must be present anywhere under the root.
   */
  @NonNull
  public final CardView btnLeftConfirmation;

  @NonNull
  public final TextView textBtnLeft;

  /**
   * The right card is paired with textBtnRight in the same way as the left pair above.
   */
  @NonNull
  public final CardView btnRightConfirmation;

  @NonNull
  public final TextView textBtnRight;

  private ModalBottomConfirmationCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line,
      @NonNull TextView textConfirmationTitle,
      @NonNull TextView textConfirmationSubtitle,
      @NonNull CardView btnLeftConfirmation,
      @NonNull TextView textBtnLeft,
      @NonNull CardView btnRightConfirmation,
      @NonNull TextView textBtnRight) {
    this.rootView = rootView;
    this.line = line;
    this.textConfirmationTitle = textConfirmationTitle;
    this.textConfirmationSubtitle = textConfirmationSubtitle;
    this.btnLeftConfirmation = btnLeftConfirmation;
    this.textBtnLeft = textBtnLeft;
    this.btnRightConfirmation = btnRightConfirmation;
    this.textBtnRight = textBtnRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomConfirmationCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomConfirmationCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params here. Actual attachment happens only through
    // the addView below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.modal_bottom_confirmation_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomConfirmationCheckoutBinding bind(@NonNull View rootView) {
    // The id is updated before each lookup, so after a break it identifies the view that failed.
    // For example, if text_btn_left is absent, the four views before it are found, the break fires
    // there, and the last two ids are never searched.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_confirmation_title;
      TextView textConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.text_confirmation_subtitle;
      TextView textConfirmationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmationSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_left_confirmation;
      CardView btnLeftConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftConfirmation == null) {
        break missingId;
      }

      id = R.id.text_btn_left;
      TextView textBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (textBtnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right_confirmation;
      CardView btnRightConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnRightConfirmation == null) {
        break missingId;
      }

      id = R.id.text_btn_right;
      TextView textBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (textBtnRight == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Because several parameters
      // share the TextView or CardView type, a swap would still compile but would bind the wrong
      // views.
      return new ModalBottomConfirmationCheckoutBinding((ConstraintLayout) rootView, line, textConfirmationTitle, textConfirmationSubtitle, btnLeftConfirmation, textBtnLeft, btnRightConfirmation, textBtnRight);
    }
    // This point is reached only after a break. The error text ends with the first missing id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
