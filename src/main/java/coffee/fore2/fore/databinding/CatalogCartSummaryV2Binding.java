/*
 * Binds catalog_cart_summary_v2, a CardView-rooted layout with a parent layout and count and price
 * texts. It has the same child ids as catalog_cart_summary but no action_button lookup. The
 * inflate methods inflate the layout and delegate to bind. bind requires all three children and a
 * CardView root before it constructs the binding.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/catalog_cart_summary_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CatalogCartSummaryV2Binding implements ViewBinding {
  /**
   * Because this field is a CardView, getRoot returns a CardView, and bind casts the root to that
   * type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  private CatalogCartSummaryV2Binding(@NonNull CardView rootView,
      @NonNull ConstraintLayout parentLayout,
      @NonNull TextView countText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.countText = countText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogCartSummaryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogCartSummaryV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true calls addView on it
    // afterwards, so a null parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.catalog_cart_summary_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogCartSummaryV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break reports the right view. If count_text is missing,
      // parent_layout has already been found, id equals R.id.count_text, and price_text is never
      // searched.
      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast comes after the child checks, so a missing child is reported as a
      // NullPointerException before a wrong root type would be reported as a ClassCastException.
      return new CatalogCartSummaryV2Binding((CardView) rootView, parentLayout, countText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
