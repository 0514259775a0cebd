/*
 * Gives typed access to the additional_count_item layout. inflate builds the view tree and passes
 * it to bind. bind finds the six child views by id and stores them, with the root, in a new
 * binding. A binding exists only when every view was found; otherwise bind throws.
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
 * Binding for layout/additional_count_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AdditionalCountItemBinding implements ViewBinding {
  /**
   * The root view, which getRoot returns; it is kept private so callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View countBackground;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView placeholderImage;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private AdditionalCountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView container,
      @NonNull ImageView photoImage,
      @NonNull TextView nameText,
      @NonNull View countBackground,
      @NonNull TextView countText,
      @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.container = container;
    this.photoImage = photoImage;
    this.nameText = nameText;
    this.countBackground = countBackground;
    this.countText = countText;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params. The view
    // is attached by the explicit addView below.
    View root = inflater.inflate(R.layout.additional_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalCountItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break out of this block therefore leaves id naming the first
    // view that was not found. Lookups stop at that first miss.
    missingId: {
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_background;
      View countBackground = ViewBindings.findChildViewById(rootView, id);
      if (countBackground == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new AdditionalCountItemBinding((ConstraintLayout) rootView, container, photoImage, nameText, countBackground, countText, placeholderImage);
    }
    // Reached only through a break. The missing id becomes its full resource name (package, type
    // and entry) for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
