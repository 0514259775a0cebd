/*
 * Binds a page made of a header, a card view and a RecyclerView list, and exposes them as fields.
 * Both inflate overloads pass the inflated root to bind. bind looks up the three IDs in order and
 * builds the object only if all of them are present; otherwise it throws a NullPointerException
 * with the name of the first missing ID.
 */
package databinding;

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
import coffee.fore2.fore.uiparts.payments.OVO3Card;

/**
 * Binding for layout/fragment_ovo3_page.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentOvo3PageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar toolbar;

  @NonNull
  public final OVO3Card ovoCard;

  /**
   * Only found here: no adapter or layout manager is set on the list by this class.
   */
  @NonNull
  public final RecyclerView linkTextList;

  private FragmentOvo3PageBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar toolbar,
      @NonNull OVO3Card ovoCard,
      @NonNull RecyclerView linkTextList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ovoCard = ovoCard;
    this.linkTextList = linkTextList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOvo3PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only so the root gets fitting layout parameters. A true attachToParent
   * requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FragmentOvo3PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ovo3_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOvo3PageBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was missing. With
    // toolbar and ovo_card both absent, the message names toolbar.
    int id;
    missingId: {
      id = R.id.toolbar;
      HeaderBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ovo_card;
      OVO3Card ovoCard = ViewBindings.findChildViewById(rootView, id);
      if (ovoCard == null) {
        break missingId;
      }

      id = R.id.link_text_list;
      RecyclerView linkTextList = ViewBindings.findChildViewById(rootView, id);
      if (linkTextList == null) {
        break missingId;
      }

      // Reached only when all three views exist; rootView is cast to ConstraintLayout here.
      return new FragmentOvo3PageBinding((ConstraintLayout) rootView, toolbar, ovoCard, linkTextList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
