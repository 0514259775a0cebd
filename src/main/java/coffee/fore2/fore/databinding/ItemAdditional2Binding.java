/*
 * Binds the item_additional2 layout, whose two required children are an ImageView held as
 * recyclerView and a TextView held as webView. Inflating builds the tree and defers to bind, which
 * finds both by id and throws a NullPointerException naming the first id absent; a root that is
 * not a ConstraintLayout fails the cast on return.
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

/**
 * Binding for layout/item_additional2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ItemAdditional2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recyclerView;

  @NonNull
  public final TextView webView;

  private ItemAdditional2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recyclerView,
      @NonNull TextView webView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditional2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditional2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only lends layout params here; the view is added below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_additional2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditional2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById is generic, so the declared type here decides the cast; a view with this
      // id but a different class fails with ClassCastException rather than the missing-view error.
      ImageView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.web_view;
      TextView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ItemAdditional2Binding((ConstraintLayout) rootView, recyclerView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
