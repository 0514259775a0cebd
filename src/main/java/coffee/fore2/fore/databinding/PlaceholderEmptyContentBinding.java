/*
 * Binds the title and description TextViews of the empty content placeholder. Here inflate adds
 * the layout's views directly into the given parent and then binds the parent itself, so the
 * parent becomes the root and must be a ConstraintLayout. bind throws a NullPointerException that
 * names the first of the two ids it cannot find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/placeholder_empty_content.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PlaceholderEmptyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  private PlaceholderEmptyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView,
      @NonNull TextView descView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.descView = descView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderEmptyContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind is given parent
    // rather than the returned view.
    inflater.inflate(R.layout.placeholder_empty_content, parent);
    return bind(parent);
  }

  @NonNull
  public static PlaceholderEmptyContentBinding bind(@NonNull View rootView) {
    int id;
    // The order is title, then description; whichever is found missing first is the id reported.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      // When built through inflate, getRoot returns the caller's own parent view.
      return new PlaceholderEmptyContentBinding((ConstraintLayout) rootView, titleView, descView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
