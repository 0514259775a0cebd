/*
 * Binds the fragment_byos_main layout, a ConstraintLayout root holding a header bar and a single
 * RecyclerView, into two typed fields. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up the header first and then the recycler, and throws naming whichever is
 * missing first.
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
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_byos_main.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentByosMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RecyclerView multiRecycler;

  /**
   * Reached only from bind after both lookups succeed.
   */
  private FragmentByosMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull RecyclerView multiRecycler) {
    this.rootView = rootView;
    this.header = header;
    this.multiRecycler = multiRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentByosMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView, so a parent is needed whenever
   * attaching.
   */
  @NonNull
  public static FragmentByosMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_byos_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentByosMainBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the error path can name it; for example, if
    // multi_recycler is absent, id still holds R.id.multi_recycler at the break.
    int id;
    missingId: {
      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.multi_recycler;
      RecyclerView multiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (multiRecycler == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a ConstraintLayout.
      return new FragmentByosMainBinding((ConstraintLayout) rootView, header, multiRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
