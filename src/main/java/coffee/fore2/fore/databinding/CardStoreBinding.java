/*
 * Binds the card_store layout, a store card whose eight required child views (two containers,
 * several text views and one image) are held in final fields for callers to fill in. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child in a fixed
 * order and, once all are found, casts the root and passes everything to the private constructor.
 * If any child is missing, no binding is built and bind throws a NullPointerException naming that
 * child.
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
 * Binding for layout/card_store.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView startLogo;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView sponsoredContent;

  @NonNull
  public final TextView promoLabel;

  /**
   * Only bind calls this private constructor, and only after every lookup returned non-null, so
   * each public field refers to an existing view inside rootView.
   */
  private CardStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContainer,
      @NonNull ConstraintLayout mainFrame,
      @NonNull TextView storeName,
      @NonNull TextView statusText,
      @NonNull ImageView startLogo,
      @NonNull TextView textDistance,
      @NonNull TextView sponsoredContent,
      @NonNull TextView promoLabel) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.mainFrame = mainFrame;
    this.storeName = storeName;
    this.statusText = statusText;
    this.startLogo = startLogo;
    this.textDistance = textDistance;
    this.sponsoredContent = sponsoredContent;
    this.promoLabel = promoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the card comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lets the inflater build layout params for the root. Attaching is left to addView
    // so that bind sees the card root and not the parent.
    View root = inflater.inflate(R.layout.card_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStoreBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, and id is updated before each one. If store_name is missing,
    // card_container and main_frame have already been found, id holds R.id.store_name at the
    // break, and the five views after it are never searched.
    missingId: {
      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.main_frame;
      // findChildViewById returns a type inferred from the target variable, so a view with this id
      // that is not a ConstraintLayout fails with ClassCastException on assignment rather than
      // returning null.
      ConstraintLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.start_logo;
      ImageView startLogo = ViewBindings.findChildViewById(rootView, id);
      if (startLogo == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.sponsored_content;
      TextView sponsoredContent = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredContent == null) {
        break missingId;
      }

      id = R.id.promo_label;
      TextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      // The root cast is the final check. A card_store layout whose root is not a ConstraintLayout
      // throws ClassCastException here even though every child was found.
      return new CardStoreBinding((ConstraintLayout) rootView, cardContainer, mainFrame, storeName, statusText, startLogo, textDistance, sponsoredContent, promoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
