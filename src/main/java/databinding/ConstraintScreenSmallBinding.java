/*
 * Binds the constraint_screen_small layout, a ConstraintLayout root holding one required text
 * view. The inflate overloads build the tree and pass its root to bind, which resolves that single
 * child by id and passes it to the private constructor. If the child is absent, bind throws
 * instead of returning.
 */
package databinding;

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
 * Binding for layout/constraint_screen_small.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ConstraintScreenSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView catalotTitleSubLayout;

  private ConstraintScreenSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView catalotTitleSubLayout) {
    this.rootView = rootView;
    this.catalotTitleSubLayout = catalotTitleSubLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintScreenSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintScreenSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params because attach is false; attaching happens below,
    // so true needs a non-null parent.
    View root = inflater.inflate(R.layout.constraint_screen_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintScreenSmallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds a single lookup; its break goes straight to the error path with id
    // still set to catalot_title_sub_layout.
    missingId: {
      id = R.id.catalot_title_sub_layout;
      TextView catalotTitleSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalotTitleSubLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ConstraintScreenSmallBinding((ConstraintLayout) rootView, catalotTitleSubLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
