/*
 * Binds one verification_item row: bind looks up an inner ConstraintLayout called container, a
 * plain View for the icon background, the verified ImageView and two CheckableTextViews for title
 * and subtitle. The private constructor stores these with the ConstraintLayout root. Both inflate
 * overloads inflate the layout and delegate to bind, which throws if any of the five views is
 * absent, so no field is left null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.utils.CheckableTextView;

/**
 * Binding for layout/verification_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class VerificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final CheckableTextView titleView;

  @NonNull
  public final CheckableTextView subtitleView;

  private VerificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull View iconBackground,
      @NonNull ImageView verifiedIcon,
      @NonNull CheckableTextView titleView,
      @NonNull CheckableTextView subtitleView) {
    this.rootView = rootView;
    this.container = container;
    this.iconBackground = iconBackground;
    this.verifiedIcon = verifiedIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.verification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up as a child of rootView, so container is a separate view from the root that
      // getRoot returns.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_background;
      // iconBackground is typed as plain View, so any view class carrying this id satisfies the
      // lookup.
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.title_view;
      CheckableTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      CheckableTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // All five lookups succeeded when this is reached. The cast requires the root itself to be a
      // ConstraintLayout.
      return new VerificationItemBinding((ConstraintLayout) rootView, container, iconBackground, verifiedIcon, titleView, subtitleView);
    }
    // id still holds the first id whose lookup returned null, and its resource name goes into the
    // message. For example, it reports subtitle_view when every earlier view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
