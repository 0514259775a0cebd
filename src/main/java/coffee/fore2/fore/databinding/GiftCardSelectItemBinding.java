/*
 * Binds the gift card selection item layout to three image views: the card picture, a selection
 * frame and a check mark. inflate creates the tree and bind looks the three views up by ID. An
 * instance exists only when all three are present.
 */
package coffee.fore2.fore.databinding;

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

/**
 * Binding for layout/gift_card_select_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GiftCardSelectItemBinding implements ViewBinding {
  /**
   * The item's root, returned by getRoot and typed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView selectedFrame;

  @NonNull
  public final ImageView selectedCheck;

  private GiftCardSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage,
      @NonNull ImageView selectedFrame,
      @NonNull ImageView selectedCheck) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.selectedFrame = selectedFrame;
    this.selectedCheck = selectedCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the item's own root is returned. If attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.gift_card_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup that returns null breaks to the throw with id still naming that
    // view. Lookups stop at the first gap, so only one missing view is reported.
    missingId: {
      id = R.id.card_image;
      // findChildViewById searches all views beneath the root and returns null when none has this
      // ID. A view of a class other than ImageView would raise ClassCastException instead.
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.selected_frame;
      ImageView selectedFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectedFrame == null) {
        break missingId;
      }

      id = R.id.selected_check;
      ImageView selectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheck == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new GiftCardSelectItemBinding((ConstraintLayout) rootView, cardImage, selectedFrame, selectedCheck);
    }
    // The name is in package:id/entry form; for example, if the check mark lookup failed, it ends
    // in id/selected_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
