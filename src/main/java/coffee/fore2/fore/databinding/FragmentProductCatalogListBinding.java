/*
 * Binds the fragment_product_catalog_list layout, rooted at a ConstraintLayout, to typed
 * references for a HeaderBarSeamless and a RecyclerView. The inflate overloads create the tree and
 * hand it to bind, which can also wrap a tree that is already inflated. bind looks up header and
 * then nearby_store, and builds the instance only when both are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

/**
 * Binding for layout/fragment_product_catalog_list.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentProductCatalogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless header;

  @NonNull
  public final RecyclerView nearbyStore;

  private FragmentProductCatalogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless header,
      @NonNull RecyclerView nearbyStore) {
    this.rootView = rootView;
    this.header = header;
    this.nearbyStore = nearbyStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCatalogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for the check below. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_catalog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCatalogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // In this layout, header is typed as HeaderBarSeamless. A view with id header of another
      // class fails this assignment with ClassCastException.
      HeaderBarSeamless header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nearby_store;
      RecyclerView nearbyStore = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStore == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the cast assumes a ConstraintLayout root.
      return new FragmentProductCatalogListBinding((ConstraintLayout) rootView, header, nearbyStore);
    }
    // getResourceName turns the failed id into a readable name, for example one ending in
    // ":id/nearby_store".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
