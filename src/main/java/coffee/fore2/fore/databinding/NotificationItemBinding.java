/*
 * Binds one notification_item view tree: an image, title and content TextViews, a CardView red dot
 * and a count TextView. bind resolves the five ids in that order and either returns a fully
 * populated binding or throws. Code holding a NotificationItemBinding can therefore use every
 * field without null checks. When inflate is given a parent, it uses it only for layout params
 * unless attachToParent asks for an explicit addView.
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
 * Binding for layout/notification_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class NotificationItemBinding implements ViewBinding {
  /**
   * Same object the caller passed to bind or that inflate created; getRoot returns this field
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final CardView redDot;

  @NonNull
  public final TextView notifCount;

  private NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainImage,
      @NonNull TextView titleText,
      @NonNull TextView contentText,
      @NonNull CardView redDot,
      @NonNull TextView notifCount) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.titleText = titleText;
    this.contentText = contentText;
    this.redDot = redDot;
    this.notifCount = notifCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root gets no parent-derived layout
   * params and must be added to a container by the caller.
   */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one exit: a null result skips the rest and drops to the throw below,
    // so later views are never searched once one is missing.
    missingId: {
      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.red_dot;
      CardView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.notif_count;
      TextView notifCount = ViewBindings.findChildViewById(rootView, id);
      if (notifCount == null) {
        break missingId;
      }

      return new NotificationItemBinding((ConstraintLayout) rootView, mainImage, titleText, contentText, redDot, notifCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
