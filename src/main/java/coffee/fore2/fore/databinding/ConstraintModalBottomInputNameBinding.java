/*
 * Gives typed access to seven child views of the constraint_modal_bottom_input_name layout under a
 * ConstraintLayout root, among them an EditText, a MaterialCardView and a CardView. inflate only
 * creates the tree and optionally attaches it, while bind does all lookups and can also be called
 * on a tree inflated elsewhere. bind resolves each ID in field order and throws a
 * NullPointerException naming the first absent one. Any returned binding therefore has every field
 * set.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/constraint_modal_bottom_input_name.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ConstraintModalBottomInputNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  /**
   * Found by user_ragister; the ImageView userRagister5 uses a separate ID, so each of the two is
   * resolved on its own.
   */
  @NonNull
  public final MaterialCardView userRagister;

  /**
   * The binding keeps no text state; any input is read from or written to this EditText directly.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView userRagister5;

  /**
   * Typed as CardView, so a MaterialCardView in the layout also satisfies this field, because it
   * is a CardView subclass.
   */
  @NonNull
  public final CardView confirmButton;

  private ConstraintModalBottomInputNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close,
      @NonNull TextView titleText,
      @NonNull TextView subtitle,
      @NonNull MaterialCardView userRagister,
      @NonNull EditText nameInput,
      @NonNull ImageView userRagister5,
      @NonNull CardView confirmButton) {
    this.rootView = rootView;
    this.close = close;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.userRagister = userRagister;
    this.nameInput = nameInput;
    this.userRagister5 = userRagister5;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintModalBottomInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintModalBottomInputNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent while not attaching gives the root layout params for parent's type;
    // attaching happens only afterwards and only on request.
    View root = inflater.inflate(R.layout.constraint_modal_bottom_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintModalBottomInputNameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps to the throw with id left at that lookup. For example, if close,
    // title_text, subtitle and user_ragister resolve but name_input does not, the message names
    // name_input and the last two IDs are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.user_ragister;
      MaterialCardView userRagister = ViewBindings.findChildViewById(rootView, id);
      if (userRagister == null) {
        break missingId;
      }

      id = R.id.name_input;
      // The generic lookup is cast to EditText by this assignment; a view of another class with
      // this ID throws ClassCastException.
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.user_ragister5;
      ImageView userRagister5 = ViewBindings.findChildViewById(rootView, id);
      if (userRagister5 == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CardView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The constructor arguments follow field order, and the cast requires a ConstraintLayout
      // root.
      return new ConstraintModalBottomInputNameBinding((ConstraintLayout) rootView, close, titleText, subtitle, userRagister, nameInput, userRagister5, confirmButton);
    }
    // Builds a readable package:type/entry name from the ID that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
