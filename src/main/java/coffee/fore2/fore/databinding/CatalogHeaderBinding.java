/*
 * Binds the catalog_header layout, exposing nine required child views: an overlay view, back,
 * store selection and search images, a text container and four text views for order method, store
 * selection prompt, store name and address. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the children in declaration order and either returns a binding with
 * every field set or throws a NullPointerException naming the first missing id.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/catalog_header.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CatalogHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * vHeaderOverlay is typed as a plain View, so any view class carrying v_header_overlay satisfies
   * the lookup. The other fields require their exact widget types.
   */
  @NonNull
  public final View vHeaderOverlay;

  @NonNull
  public final ImageView btnBack;

  /**
   * llTextContainer and the text views are looked up separately from the root, so the text views
   * are found wherever they sit beneath the root, whether or not they are inside this container.
   */
  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final TextView tvOrderMethod;

  @NonNull
  public final TextView tvSelectStore;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final ImageView btnSelectStore;

  @NonNull
  public final ImageView btnSearch;

  private CatalogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vHeaderOverlay,
      @NonNull ImageView btnBack,
      @NonNull LinearLayout llTextContainer,
      @NonNull TextView tvOrderMethod,
      @NonNull TextView tvSelectStore,
      @NonNull TextView tvStoreName,
      @NonNull TextView tvStoreAddress,
      @NonNull ImageView btnSelectStore,
      @NonNull ImageView btnSearch) {
    this.rootView = rootView;
    this.vHeaderOverlay = vHeaderOverlay;
    this.btnBack = btnBack;
    this.llTextContainer = llTextContainer;
    this.tvOrderMethod = tvOrderMethod;
    this.tvSelectStore = tvSelectStore;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.btnSelectStore = btnSelectStore;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the header is inflated detached, and the caller
    // has to add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses the parent only to create layout params. Attachment happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.catalog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine lookups stop at the first null, with id set to that view's id. If tv_store_name
      // is missing, the five views before it were found, and tv_store_address, btn_select_store
      // and btn_search are never searched.
      id = R.id.v_header_overlay;
      View vHeaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderOverlay == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_text_container;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.tv_order_method;
      TextView tvOrderMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMethod == null) {
        break missingId;
      }

      id = R.id.tv_select_store;
      TextView tvSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStore == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.btn_select_store;
      ImageView btnSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectStore == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top element is not a
      // ConstraintLayout. It is reached only after all nine children were found.
      return new CatalogHeaderBinding((ConstraintLayout) rootView, vHeaderOverlay, btnBack, llTextContainer, tvOrderMethod, tvSelectStore, tvStoreName, tvStoreAddress, btnSelectStore, btnSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
