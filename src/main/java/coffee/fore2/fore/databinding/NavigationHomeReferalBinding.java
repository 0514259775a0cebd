/*
 * Binds the navigation_home_referal layout, exposing an icon ImageView, title and subtitle
 * TextViews and a CardView. Both inflate overloads route through bind, so a tree built by the
 * inflater and a tree handed in from elsewhere get the same checks. bind looks up the four ids in
 * declaration order and builds the binding only when every one is found.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/navigation_home_referal.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class NavigationHomeReferalBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navigationHomeReferalIcon;

  @NonNull
  public final TextView navigationHomeReferalTitle;

  @NonNull
  public final TextView navigationHomeReferalSubtitle;

  @NonNull
  public final CardView navigationHomeReferalButton;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private NavigationHomeReferalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navigationHomeReferalIcon,
      @NonNull TextView navigationHomeReferalTitle,
      @NonNull TextView navigationHomeReferalSubtitle,
      @NonNull CardView navigationHomeReferalButton) {
    this.rootView = rootView;
    this.navigationHomeReferalIcon = navigationHomeReferalIcon;
    this.navigationHomeReferalTitle = navigationHomeReferalTitle;
    this.navigationHomeReferalSubtitle = navigationHomeReferalSubtitle;
    this.navigationHomeReferalButton = navigationHomeReferalButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHomeReferalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHomeReferalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_home_referal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHomeReferalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labeled block so its last
    // value is still readable when a lookup fails.
    int id;
    missingId: {
      id = R.id.navigation_home_referal_icon;
      ImageView navigationHomeReferalIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationHomeReferalIcon == null) {
        break missingId;
      }

      id = R.id.navigation_home_referal_title;
      TextView navigationHomeReferalTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationHomeReferalTitle == null) {
        break missingId;
      }

      id = R.id.navigation_home_referal_subtitle;
      TextView navigationHomeReferalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationHomeReferalSubtitle == null) {
        break missingId;
      }

      id = R.id.navigation_home_referal_button;
      CardView navigationHomeReferalButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationHomeReferalButton == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The cast to ConstraintLayout comes
      // last, so a missing child is reported before a wrong root type.
      return new NavigationHomeReferalBinding((ConstraintLayout) rootView, navigationHomeReferalIcon, navigationHomeReferalTitle, navigationHomeReferalSubtitle, navigationHomeReferalButton);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // instance one ending in id/navigation_home_referal_subtitle when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
