/*
 * Exposes the fragment_login_v2 layout, rooted at a ConstraintLayout, as typed fields for a
 * HeaderBar, a LoginV2InputText, a CardView and a TextView. The inflate overloads produce the tree
 * and pass it to bind. bind fetches the four ids in the order header_bar, page, header, list and
 * creates the instance only when each one is found. A failed lookup ends in a NullPointerException
 * that names that id, so no field is null once an instance exists.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.LoginV2InputText;

/**
 * Binding for layout/fragment_login_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentLoginV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LoginV2InputText page;

  @NonNull
  public final CardView header;

  @NonNull
  public final TextView list;

  private FragmentLoginV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull LoginV2InputText page,
      @NonNull CardView header,
      @NonNull TextView list) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.page = page;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. Attaching follows when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.page;
      // The result is cast to LoginV2InputText on assignment. A view with id page but another
      // class fails with ClassCastException, not with the missing-id error.
      LoginV2InputText page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      TextView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentLoginV2Binding((ConstraintLayout) rootView, headerBar, page, header, list);
    }
    // Reached only through a break, with id left at the first lookup that returned null. For
    // example, if page is missing, header and list are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
