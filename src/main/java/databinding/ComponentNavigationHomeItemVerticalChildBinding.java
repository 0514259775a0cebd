/*
 * Binds the component_navigation_home_item_vertical_child layout: a LinearLayout root with a
 * FrameLayout container, a text view and a separator view below it. The inflate overloads produce
 * the view tree and pass its root to bind. bind looks the three children up by id in a fixed order
 * and aborts on the first missing one. Only bind calls the private constructor, so each binding
 * carries all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/component_navigation_home_item_vertical_child.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ComponentNavigationHomeItemVerticalChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutComponent;

  @NonNull
  public final TextView textComponent;

  @NonNull
  public final View separator;

  private ComponentNavigationHomeItemVerticalChildBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutComponent,
      @NonNull TextView textComponent,
      @NonNull View separator) {
    this.rootView = rootView;
    this.layoutComponent = layoutComponent;
    this.textComponent = textComponent;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNavigationHomeItemVerticalChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentNavigationHomeItemVerticalChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so that parent serves only to size the root's layout params; the
    // addView on the next line needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_navigation_home_item_vertical_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentNavigationHomeItemVerticalChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search and left unchanged on a break, so the error path reports the
    // first id that could not be resolved; views after it are never searched.
    missingId: {
      id = R.id.layout_component;
      FrameLayout layoutComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutComponent == null) {
        break missingId;
      }

      id = R.id.text_component;
      TextView textComponent = ViewBindings.findChildViewById(rootView, id);
      if (textComponent == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The three lookups all succeeded to get here; the cast needs the inflated root to be a
      // LinearLayout.
      return new ComponentNavigationHomeItemVerticalChildBinding((LinearLayout) rootView, layoutComponent, textComponent, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw int, goes into the message, which makes a missing
    // layout_component, text_component or separator readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
