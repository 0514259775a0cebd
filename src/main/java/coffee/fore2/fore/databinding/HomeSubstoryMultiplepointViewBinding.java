/*
 * Maps the home_substory_multiplepoint_view layout, a ConstraintLayout root, onto a backBanner
 * ConstraintLayout, four TextViews (title, subtitle, description, ctaText) and a close ImageView.
 * inflate creates the tree and passes its root to bind. bind resolves the six ids in order and
 * returns a binding only when all exist; otherwise it throws a NullPointerException naming the
 * first missing id. The ids match those of the multiplepoint content binding plus back_banner and
 * close, but each binding searches only the root it is given.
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
 * Binding for layout/home_substory_multiplepoint_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HomeSubstoryMultiplepointViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under rootView; it is a separate view from the root itself.
   */
  @NonNull
  public final ConstraintLayout backBanner;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ImageView close;

  private HomeSubstoryMultiplepointViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backBanner,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull TextView description,
      @NonNull TextView ctaText,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.backBanner = backBanner;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.ctaText = ctaText;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static HomeSubstoryMultiplepointViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSubstoryMultiplepointViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root rather than parent. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.home_substory_multiplepoint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSubstoryMultiplepointViewBinding bind(@NonNull View rootView) {
    // id tracks each lookup. For example, a layout with every id except close exits after five
    // successful lookups with id set to R.id.close.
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

      id = R.id.cta_text;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast fails unless the root is a ConstraintLayout.
      return new HomeSubstoryMultiplepointViewBinding((ConstraintLayout) rootView, backBanner, title, subtitle, description, ctaText, close);
    }
    // The resource name of the missing id is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
