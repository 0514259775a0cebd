/*
 * Binds a ConstraintLayout-rooted page with a header bar, a logo image, a RecyclerView and a
 * balance TextView. Inflation, with or without a parent, ends in bind, which resolves the four IDs
 * in order. It either builds the binding or throws a NullPointerException with the resource name
 * of the first ID not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/screen_dana_page.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ScreenDanaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView danaLogo;

  @NonNull
  public final RecyclerView btRecycler;

  @NonNull
  public final TextView balanceText;

  /**
   * Private, so bind, after its null checks, is the single path that creates instances.
   */
  private ScreenDanaBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull ImageView danaLogo,
      @NonNull RecyclerView btRecycler,
      @NonNull TextView balanceText) {
    this.rootView = rootView;
    this.header = header;
    this.danaLogo = danaLogo;
    this.btRecycler = btRecycler;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDanaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDanaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_dana_page, parent, false);
    // Attaching here, after inflating detached, keeps root as the layout's own view. Letting the
    // inflater attach would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDanaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.dana_logo;
      ImageView danaLogo = ViewBindings.findChildViewById(rootView, id);
      if (danaLogo == null) {
        break missingId;
      }

      // Lookup order matters only for which ID the error reports. If both btRecycler and
      // balanceText are absent, the message names bt_recycler.
      id = R.id.bt_recycler;
      RecyclerView btRecycler = ViewBindings.findChildViewById(rootView, id);
      if (btRecycler == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      return new ScreenDanaBinding((ConstraintLayout) rootView, header, danaLogo, btRecycler, balanceText);
    }
    // Reached only via break, so id is the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
