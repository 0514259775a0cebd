/*
 * Turns the fragment_gopay_page layout into an object with typed, final references to its
 * HeaderBar, GopayCard and RecyclerView, so callers skip repeated view lookups. Both inflate
 * overloads create the view tree and hand it to bind, and bind can also wrap a tree that already
 * exists. bind checks the three ids in a fixed order and builds an instance only when all are
 * found; otherwise it throws. Each instance holds views from the single tree it was given, and
 * getRoot exposes that tree's LinearLayout root.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.payments.GopayCard;

/**
 * Binding for layout/fragment_gopay_page.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGopayPageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final GopayCard gopayCard;

  @NonNull
  public final RecyclerView linktextRecycler;

  private FragmentGopayPageBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull GopayCard gopayCard,
      @NonNull RecyclerView linktextRecycler) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.gopayCard = gopayCard;
    this.linktextRecycler = linktextRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGopayPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no layout params built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGopayPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from it without attaching. Attaching happens on the next line, only on request, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gopay_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGopayPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.gopay_card;
      GopayCard gopayCard = ViewBindings.findChildViewById(rootView, id);
      if (gopayCard == null) {
        break missingId;
      }

      id = R.id.linktext_recycler;
      RecyclerView linktextRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linktextRecycler == null) {
        break missingId;
      }

      return new FragmentGopayPageBinding((LinearLayout) rootView, headerBar, gopayCard, linktextRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
