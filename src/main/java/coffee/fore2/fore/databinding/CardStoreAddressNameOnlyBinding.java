/*
 * Gives typed access to the three text views of the card_store_address_name_only layout through
 * final fields, with the ConstraintLayout root reached through getRoot. Inflating goes through the
 * three-argument inflate, which then calls bind. bind resolves each child by id in a fixed order
 * and constructs the binding only after all three are present. The first missing child ends the
 * search with a NullPointerException that names it.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/card_store_address_name_only.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardStoreAddressNameOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView catalogTitle;

  @NonNull
  public final TextView catalogSubtitle;

  @NonNull
  public final TextView catalotTitleSubLayout;

  private CardStoreAddressNameOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView catalogTitle,
      @NonNull TextView catalogSubtitle,
      @NonNull TextView catalotTitleSubLayout) {
    this.rootView = rootView;
    this.catalogTitle = catalogTitle;
    this.catalogSubtitle = catalogSubtitle;
    this.catalotTitleSubLayout = catalotTitleSubLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStoreAddressNameOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStoreAddressNameOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately means bind always receives
    // the layout's own root. With attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.card_store_address_name_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStoreAddressNameOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order catalog_title, catalog_subtitle, catalot_title_sub_layout. If
      // catalog_title is absent, the block is left at once and the other two are never searched.
      id = R.id.catalog_title;
      TextView catalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogTitle == null) {
        break missingId;
      }

      id = R.id.catalog_subtitle;
      TextView catalogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogSubtitle == null) {
        break missingId;
      }

      id = R.id.catalot_title_sub_layout;
      TextView catalotTitleSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalotTitleSubLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, and this happens only after all three children have been
      // found.
      return new CardStoreAddressNameOnlyBinding((ConstraintLayout) rootView, catalogTitle, catalogSubtitle, catalotTitleSubLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
