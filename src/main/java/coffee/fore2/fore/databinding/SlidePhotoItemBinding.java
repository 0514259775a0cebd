/*
 * Wraps the slide_photo_item layout, a FrameLayout root with one ImageView, in a typed object.
 * inflate builds the views and bind looks up the image by ID, throwing with that ID's resource
 * name if it is absent.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/slide_photo_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SlidePhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView slidePhotoImage;

  private SlidePhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView slidePhotoImage) {
    this.rootView = rootView;
    this.slidePhotoImage = slidePhotoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes layout params here. It is joined by addView later and
    // only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.slide_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidePhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit to the error path, and id always names
    // R.id.slide_photo_image there.
    missingId: {
      id = R.id.slide_photo_image;
      ImageView slidePhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (slidePhotoImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new SlidePhotoItemBinding((FrameLayout) rootView, slidePhotoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
