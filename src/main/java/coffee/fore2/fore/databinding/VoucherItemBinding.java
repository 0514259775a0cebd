/*
 * Gives typed access to the views of a voucher card: an image, a frame holding a radio button, the
 * radio button itself, a nested card and a bottom view. inflate creates the voucher_item layout
 * and passes its root to bind, which callers may also call on a root they inflated themselves.
 * bind checks the five ids in field order and returns a binding only when every one resolves below
 * the root. A missing view ends the search with an exception that carries that view's resource
 * name.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/voucher_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class VoucherItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView newImage;

  @NonNull
  public final FrameLayout radioLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final CardView rightButton;

  @NonNull
  public final View bottom;

  private VoucherItemBinding(@NonNull CardView rootView,
      @NonNull ImageView newImage,
      @NonNull FrameLayout radioLayout,
      @NonNull RadioButton radioButton,
      @NonNull CardView rightButton,
      @NonNull View bottom) {
    this.rootView = rootView;
    this.newImage = newImage;
    this.radioLayout = radioLayout;
    this.radioButton = radioButton;
    this.rightButton = rightButton;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching still gives the root layout params for that parent;
    // addView then attaches it when asked. With attachToParent true, parent cannot be null.
    View root = inflater.inflate(R.layout.voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed. If radio_button is missing, for
    // instance, right_button and bottom are never searched, and the message names radio_button.
    missingId: {
      id = R.id.new_image;
      ImageView newImage = ViewBindings.findChildViewById(rootView, id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      FrameLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      CardView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Typed as plain View, this lookup accepts any view class with the bottom id; only its
      // absence fails.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // Needs the root view to be a CardView, or the cast throws ClassCastException.
      return new VoucherItemBinding((CardView) rootView, newImage, radioLayout, radioButton, rightButton, bottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
