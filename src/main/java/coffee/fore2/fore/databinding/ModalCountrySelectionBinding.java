/*
 * Binds the modal_country_selection layout, whose ConstraintLayout root holds a HeaderBar and an
 * IndexFastScrollRecyclerView from the alphabetsindexfastscrollrecycler library. inflate produces
 * the tree and bind looks up both children by id, throwing on the first one missing.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * Binding for layout/modal_country_selection.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalCountrySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final IndexFastScrollRecyclerView asfr;

  private ModalCountrySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull IndexFastScrollRecyclerView asfr) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.asfr = asfr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalCountrySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalCountrySelectionBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups: a missing header_bar is reported even if asfr is also missing,
    // since the block exits before the second check.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.asfr;
      // The view under asfr must be an IndexFastScrollRecyclerView; a plain RecyclerView there
      // would throw ClassCastException at this assignment rather than the missing-view error.
      IndexFastScrollRecyclerView asfr = ViewBindings.findChildViewById(rootView, id);
      if (asfr == null) {
        break missingId;
      }

      return new ModalCountrySelectionBinding((ConstraintLayout) rootView, headerBar, asfr);
    }
    // id here is always R.id.header_bar or R.id.asfr, the only two values assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
