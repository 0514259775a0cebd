/*
 * Binds the catalog_header_bar layout: a ConstraintLayout root holding seven required views,
 * namely navigation, search and cart images, a title text, a card wrapper, a disabled-cart image
 * and a cart count text. Callers get the binding from either inflate overload, which inflates and
 * then calls bind, or call bind on an existing root. bind checks each child in declaration order
 * and builds the binding only when all seven resolve. The first one missing stops the search and
 * is named in the thrown NullPointerException.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/catalog_header_bar.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CatalogHeaderBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHeaderNav;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final ImageView btnHeaderSearch;

  /**
   * cvCartWrapper is a CardView, while btnHeaderCart, ivCartDisabled and tvCartCount are looked up
   * separately from the same root. Each one is therefore found wherever it sits under the root,
   * whether or not it is nested inside the wrapper.
   */
  @NonNull
  public final CardView cvCartWrapper;

  @NonNull
  public final ImageView btnHeaderCart;

  @NonNull
  public final ImageView ivCartDisabled;

  @NonNull
  public final TextView tvCartCount;

  private CatalogHeaderBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHeaderNav,
      @NonNull TextView tvHeaderTitle,
      @NonNull ImageView btnHeaderSearch,
      @NonNull CardView cvCartWrapper,
      @NonNull ImageView btnHeaderCart,
      @NonNull ImageView ivCartDisabled,
      @NonNull TextView tvCartCount) {
    this.rootView = rootView;
    this.btnHeaderNav = btnHeaderNav;
    this.tvHeaderTitle = tvHeaderTitle;
    this.btnHeaderSearch = btnHeaderSearch;
    this.cvCartWrapper = cvCartWrapper;
    this.btnHeaderCart = btnHeaderCart;
    this.ivCartDisabled = ivCartDisabled;
    this.tvCartCount = tvCartCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the header is returned unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogHeaderBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false gives the root suitable layout params
    // and still returns the header root itself. That return value is what bind needs to find the
    // children.
    View root = inflater.inflate(R.layout.catalog_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogHeaderBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each of the seven lookups, so the block can exit from any point with
      // id identifying the failing view. For example, if iv_cart_disabled is missing after
      // btn_header_cart was found, id is R.id.iv_cart_disabled and tv_cart_count is not searched.
      id = R.id.btn_header_nav;
      ImageView btnHeaderNav = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderNav == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.btn_header_search;
      ImageView btnHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderSearch == null) {
        break missingId;
      }

      id = R.id.cv_cart_wrapper;
      // The target type drives the generic lookup, so a cv_cart_wrapper view that is not a
      // CardView throws ClassCastException on assignment.
      CardView cvCartWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cvCartWrapper == null) {
        break missingId;
      }

      id = R.id.btn_header_cart;
      ImageView btnHeaderCart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderCart == null) {
        break missingId;
      }

      id = R.id.iv_cart_disabled;
      ImageView ivCartDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ivCartDisabled == null) {
        break missingId;
      }

      id = R.id.tv_cart_count;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      // The constructor receives only non-null views, since every null case has already broken
      // out. The root cast then requires the layout's top element to be a ConstraintLayout.
      return new CatalogHeaderBarBinding((ConstraintLayout) rootView, btnHeaderNav, tvHeaderTitle, btnHeaderSearch, cvCartWrapper, btnHeaderCart, ivCartDisabled, tvCartCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
