/*
 * Gives typed access to the home_substory_default_banner_view layout: a ConstraintLayout root
 * containing a backBanner ConstraintLayout, four TextViews (title, subtitle, description,
 * ctaButton) and a close ImageView. inflate creates the tree and hands its root to bind, the only
 * caller of the private constructor. bind looks up the six ids in declaration order, then either
 * returns a binding with all of them or throws a NullPointerException naming the first id it could
 * not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/home_substory_default_banner_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HomeSubstoryDefaultBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout backBanner;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  /**
   * Held as a TextView, so the view at R.id.cta_button must be a TextView or subclass for bind's
   * assignment to succeed.
   */
  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final ImageView close;

  private HomeSubstoryDefaultBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backBanner,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull TextView description,
      @NonNull TextView ctaButton,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.backBanner = backBanner;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.ctaButton = ctaButton;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless, unattached inflate.
   */
  @NonNull
  public static HomeSubstoryDefaultBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSubstoryDefaultBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, and parent only contributes
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_substory_default_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSubstoryDefaultBannerViewBinding bind(@NonNull View rootView) {
    // id always records the lookup in progress. For example, with back_banner, title and subtitle
    // found but description missing, the message names description, and cta_button and close are
    // never looked up.
    int id;
    missingId: {
      id = R.id.back_banner;
      ConstraintLayout backBanner = ViewBindings.findChildViewById(rootView, id);
      if (backBanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.cta_button;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HomeSubstoryDefaultBannerViewBinding((ConstraintLayout) rootView, backBanner, title, subtitle, description, ctaButton, close);
    }
    // Converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
