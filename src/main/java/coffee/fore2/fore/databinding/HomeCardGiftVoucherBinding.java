/*
 * Binds the home_card_gift_voucher layout, whose root is a CardView, to its single ImageView
 * img_image. inflate creates the tree and calls bind. bind returns a binding if img_image is
 * present and otherwise throws a NullPointerException naming it.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/home_card_gift_voucher.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HomeCardGiftVoucherBinding implements ViewBinding {
  /**
   * Root typed as CardView; getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgImage;

  private HomeCardGiftVoucherBinding(@NonNull CardView rootView,
      @NonNull ImageView imgImage) {
    this.rootView = rootView;
    this.imgImage = imgImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static HomeCardGiftVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardGiftVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the card itself. attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_card_gift_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardGiftVoucherBinding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup, so any failure reports R.id.img_image.
    missingId: {
      id = R.id.img_image;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView; otherwise the cast throws ClassCastException.
      return new HomeCardGiftVoucherBinding((CardView) rootView, imgImage);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
