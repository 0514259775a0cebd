/*
 * Binds a layout with a single identified child, a HeaderBar exposed as topBar, together with its
 * ConstraintLayout root. The inflate overloads create the tree and call bind, which either returns
 * a binding holding the bar or throws naming top_bar when it is missing.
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

/**
 * Binding for layout/fragment_gopay_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGopayInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar topBar;

  private FragmentGopayInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGopayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGopayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind; with true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_gopay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGopayInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      HeaderBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Only reached when top_bar was found; a root of any type other than ConstraintLayout fails
      // this cast.
      return new FragmentGopayInfoBinding((ConstraintLayout) rootView, topBar);
    }
    // id can only be top_bar here, converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
