/*
 * Binds the fragment_country_code_selection layout, giving typed access to a header bar and an
 * IndexFastScrollRecyclerView from the alphabetsindexfastscrollrecycler library. inflate builds
 * the tree and passes its root to bind. bind resolves both views in order and throws with the id's
 * resource name if either is missing.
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
 * Binding for layout/fragment_country_code_selection.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentCountryCodeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar toolBar;

  @NonNull
  public final IndexFastScrollRecyclerView indexScroll;

  /**
   * Private; instances come only from bind, with both views already found.
   */
  private FragmentCountryCodeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar toolBar,
      @NonNull IndexFastScrollRecyclerView indexScroll) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.indexScroll = indexScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryCodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, then attaches manually if requested, which
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentCountryCodeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_country_code_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryCodeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar;
      HeaderBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.index_scroll;
      // Looked up second, so if both ids are missing only tool_bar is reported.
      IndexFastScrollRecyclerView indexScroll = ViewBindings.findChildViewById(rootView, id);
      if (indexScroll == null) {
        break missingId;
      }

      return new FragmentCountryCodeSelectionBinding((ConstraintLayout) rootView, toolBar, indexScroll);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
