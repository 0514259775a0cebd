/*
 * Binds fragment_store_list_new and exposes a search header bar, a StoreListChangeMethod view,
 * content and footer ConstraintLayouts, a title, a RecyclerView and a status text. The inflate
 * overloads inflate unattached, optionally attach to the parent and then call bind. bind resolves
 * seven ids in field order and returns a binding only when all are present. At the first absent id
 * it stops and throws a NullPointerException carrying that id's resource name.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSearch;
import coffee.fore2.fore.uiparts.StoreListChangeMethod;

/**
 * Binding for layout/fragment_store_list_new.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentStoreListNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSearch hbs;

  @NonNull
  public final StoreListChangeMethod slChangeMethod;

  /**
   * clContent and clFooter are both ConstraintLayouts nested under a ConstraintLayout root;
   * getRoot returns only rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ConstraintLayout clFooter;

  private FragmentStoreListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSearch hbs,
      @NonNull StoreListChangeMethod slChangeMethod,
      @NonNull ConstraintLayout clContent,
      @NonNull TextView tvTitle,
      @NonNull RecyclerView rv,
      @NonNull TextView tvStatus,
      @NonNull ConstraintLayout clFooter) {
    this.rootView = rootView;
    this.hbs = hbs;
    this.slChangeMethod = slChangeMethod;
    this.clContent = clContent;
    this.tvTitle = tvTitle;
    this.rv = rv;
    this.tvStatus = tvStatus;
    this.clFooter = clFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout attributes are not applied as layout params until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; returning the parent, as attachToRoot true would,
    // would break the ConstraintLayout cast in bind.
    View root = inflater.inflate(R.layout.fragment_store_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start from rootView's children, so the root itself is never matched even if it
      // carries one of these ids.
      id = R.id.hbs;
      HeaderBarSearch hbs = ViewBindings.findChildViewById(rootView, id);
      if (hbs == null) {
        break missingId;
      }

      id = R.id.sl_change_method;
      StoreListChangeMethod slChangeMethod = ViewBindings.findChildViewById(rootView, id);
      if (slChangeMethod == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If a view with this id exists but is not a RecyclerView, the typed assignment throws
      // ClassCastException here rather than breaking to the NullPointerException path.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; because several parameters
      // share a type (two TextViews, two ConstraintLayouts), a swap would still compile but bind
      // the wrong views.
      return new FragmentStoreListNewBinding((ConstraintLayout) rootView, hbs, slChangeMethod, clContent, tvTitle, rv, tvStatus, clFooter);
    }
    // Example: if cl_footer is absent, the first six lookups pass and the message ends with
    // cl_footer's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
