/*
 * Wraps the sub_layout_home_cs layout, a ConstraintLayout root with one TextView, in a typed
 * object. bind finds that TextView by ID and throws with its resource name when it is absent.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/sub_layout_home_cs.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SubLayoutHomeCsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView waNumberText;

  private SubLayoutHomeCsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView waNumberText) {
    this.rootView = rootView;
    this.waNumberText = waNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLayoutHomeCsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutHomeCsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers passing a null parent
    // must pass false.
    View root = inflater.inflate(R.layout.sub_layout_home_cs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLayoutHomeCsBinding bind(@NonNull View rootView) {
    int id;
    // Only wa_number_text is required, so this block has a single break and the error message can
    // only name that ID.
    missingId: {
      id = R.id.wa_number_text;
      TextView waNumberText = ViewBindings.findChildViewById(rootView, id);
      if (waNumberText == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; the TextView is searched for below it.
      return new SubLayoutHomeCsBinding((ConstraintLayout) rootView, waNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
