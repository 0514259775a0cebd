/*
 * Binds a small layout holding a ButtonText under the ID button1 and a card view. Both inflate
 * overloads end in bind, which finds the two views in order, or throws a NullPointerException
 * naming the first missing ID, before building the object through the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.payments.OVO3Card;

/**
 * Binding for layout/fragment_ovo3_success.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentOvo3SuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after its layout ID, button1. The lookup in bind expects a ButtonText at that ID.
   */
  @NonNull
  public final ButtonText button1;

  @NonNull
  public final OVO3Card ovoCard;

  private FragmentOvo3SuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonText button1,
      @NonNull OVO3Card ovoCard) {
    this.rootView = rootView;
    this.button1 = button1;
    this.ovoCard = ovoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOvo3SuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself. When attachToParent is true, parent must be non-null,
   * because addView is called on it before bind.
   */
  @NonNull
  public static FragmentOvo3SuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ovo3_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOvo3SuccessBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it on the ID that could not be found.
    int id;
    missingId: {
      id = R.id.button1;
      ButtonText button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ovo_card;
      OVO3Card ovoCard = ViewBindings.findChildViewById(rootView, id);
      if (ovoCard == null) {
        break missingId;
      }

      // Reached only when both views were found. The root cast to ConstraintLayout happens here.
      return new FragmentOvo3SuccessBinding((ConstraintLayout) rootView, button1, ovoCard);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
