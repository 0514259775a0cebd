/*
 * Gives typed access to the five star buttons of a horizontal star row, so callers do not look
 * them up by id themselves. Both inflate overloads create the layout and hand its root to bind.
 * Callers that already hold an inflated root call bind directly. bind searches for the stars in
 * order from star1 to star5 and builds the binding only when all five are found; otherwise it
 * throws, naming the first star it could not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;

/**
 * Binding for layout/view_horizontal_stars.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ViewHorizontalStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIcon star1;

  @NonNull
  public final ButtonIcon star2;

  @NonNull
  public final ButtonIcon star3;

  @NonNull
  public final ButtonIcon star4;

  @NonNull
  public final ButtonIcon star5;

  private ViewHorizontalStarsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIcon star1,
      @NonNull ButtonIcon star2,
      @NonNull ButtonIcon star3,
      @NonNull ButtonIcon star4,
      @NonNull ButtonIcon star5) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to be read against, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout_ attributes become layout
    // params for that parent; attaching is then done by hand with addView. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_horizontal_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalStarsBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block, skipping the return and leaving
    // id set to that view's id. For example, if star3 is absent, star4 and star5 are never
    // searched and the exception names star3.
    missingId: {
      id = R.id.star1;
      ButtonIcon star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ButtonIcon star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ButtonIcon star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ButtonIcon star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ButtonIcon star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ViewHorizontalStarsBinding((LinearLayout) rootView, star1, star2, star3, star4, star5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
