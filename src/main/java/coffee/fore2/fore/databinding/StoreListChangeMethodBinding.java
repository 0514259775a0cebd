/*
 * Wraps the store_list_change_method layout, a ConstraintLayout with an ImageView, a TextView and
 * a MaterialButton, in a typed object. inflate produces the view tree and bind collects the three
 * children by ID in order. A missing child stops binding with an exception that names its
 * resource.
 */
package coffee.fore2.fore.databinding;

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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/store_list_change_method.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class StoreListChangeMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton changeMethodButton;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private StoreListChangeMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView title,
      @NonNull MaterialButton changeMethodButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.changeMethodButton = changeMethodButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListChangeMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListChangeMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is false, the caller is responsible for adding getRoot to a container.
    // When it is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.store_list_change_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListChangeMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.icon is also looked up by the sub_layout_menu binding. The search covers only views
      // below this root, so a view with the same ID elsewhere is not picked up.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.change_method_button;
      MaterialButton changeMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (changeMethodButton == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws.
      return new StoreListChangeMethodBinding((ConstraintLayout) rootView, icon, title, changeMethodButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
