/*
 * Wraps the halal_tag_sheet layout, a ConstraintLayout root holding one MaterialButton with the id
 * action. inflate builds the tree and passes it to bind. bind returns a binding only if that
 * button is found; otherwise it throws a NullPointerException naming the id.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/halal_tag_sheet.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HalalTagSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for every instance, because the private constructor is reached only after bind finds
   * the button.
   */
  @NonNull
  public final MaterialButton action;

  private HalalTagSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static HalalTagSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HalalTagSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.halal_tag_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HalalTagSheetBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so the only id this block can report as missing is R.id.action.
    missingId: {
      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HalalTagSheetBinding((ConstraintLayout) rootView, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
