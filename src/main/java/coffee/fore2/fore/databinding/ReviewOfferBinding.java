/*
 * Holds the review_offer card, its star rating widget and its close image, found once at bind time
 * so callers reach them through public final fields. inflate creates the layout and passes its
 * root to bind. bind looks up each child in order and stops at the first id that is absent.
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
import coffee.fore2.fore.uiparts.HorizontalStars;

/**
 * Binding for layout/review_offer.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReviewOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final HorizontalStars rating;

  @NonNull
  public final ImageView close;

  private ReviewOfferBinding(@NonNull CardView rootView,
      @NonNull HorizontalStars rating,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.rating = rating;
    this.close = close;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params suited to parent
    // without adding the view; addView then attaches it. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.review_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rating;
      HorizontalStars rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new ReviewOfferBinding((CardView) rootView, rating, close);
    }
    // id still holds the id that failed, because each step assigns it before its lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
