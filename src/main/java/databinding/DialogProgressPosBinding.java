/*
 * Binds the dialog_progress_pos layout, which has an info foreground view and a progress bar under
 * a ConstraintLayout root. inflate inflates the layout and delegates to bind, which finds each
 * view by id and builds the binding. Nothing else calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/dialog_progress_pos.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class DialogProgressPosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View infoForeground;

  @NonNull
  public final ProgressBar loader;

  private DialogProgressPosBinding(@NonNull ConstraintLayout rootView,
      @NonNull View infoForeground,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.infoForeground = infoForeground;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressPosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressPosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_foreground;
      View infoForeground = ViewBindings.findChildViewById(rootView, id);
      if (infoForeground == null) {
        break missingId;
      }

      // R.id.loader is also looked up by DialogProgressBinding. The search stays within this root,
      // so the two layouts do not clash.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root element to be
      // a ConstraintLayout.
      return new DialogProgressPosBinding((ConstraintLayout) rootView, infoForeground, loader);
    }
    // Reached only by a break. It throws a NullPointerException naming the missing id; for
    // example, when info_foreground is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
