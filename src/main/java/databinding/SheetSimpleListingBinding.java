/*
 * Binds a layout whose root is a LinearLayout, not a ConstraintLayout, exposing a FrameLayout
 * toolbar and a RecyclerView. Both inflate overloads feed bind, which finds the two children by
 * ID. It returns the binding, or throws a NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/sheet_simple_listing.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SheetSimpleListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final RecyclerView rv;

  private SheetSimpleListingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout toolbar,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rv = rv;
  }

  /**
   * Returns the LinearLayout type, narrowing the interface's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSimpleListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSimpleListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_simple_listing, parent, false);
    // The root is inflated detached with the parent's layout params, then added here only when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSimpleListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A layout with any other root type fails this cast with
      // ClassCastException.
      return new SheetSimpleListingBinding((LinearLayout) rootView, toolbar, rv);
    }
    // If toolbar is absent the lookup for rv never runs, so the message names toolbar's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
