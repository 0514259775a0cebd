/*
 * Binds the review_product_item layout's ConstraintLayout root to nine child views: a product
 * picture and text, a rating row with two text buttons, a tag list, and a text input with its
 * count hint. bind resolves all nine in a fixed order inside a labeled block, and the constructor
 * only stores them, so every binding it returns has each field set. inflate creates the root and
 * optionally attaches it before delegating to bind.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.InputText;

/**
 * Binding for layout/review_product_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReviewProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvProductAdditional;

  @NonNull
  public final LinearLayout llRateProduct;

  @NonNull
  public final TextView tvButtonNegative;

  @NonNull
  public final TextView tvButtonPositve;

  @NonNull
  public final RecyclerView rvTagChipList;

  @NonNull
  public final InputText etInputText;

  @NonNull
  public final TextView tvTextCountHint;

  private ReviewProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvPhoto,
      @NonNull TextView tvItemName,
      @NonNull TextView tvProductAdditional,
      @NonNull LinearLayout llRateProduct,
      @NonNull TextView tvButtonNegative,
      @NonNull TextView tvButtonPositve,
      @NonNull RecyclerView rvTagChipList,
      @NonNull InputText etInputText,
      @NonNull TextView tvTextCountHint) {
    this.rootView = rootView;
    this.imvPhoto = imvPhoto;
    this.tvItemName = tvItemName;
    this.tvProductAdditional = tvProductAdditional;
    this.llRateProduct = llRateProduct;
    this.tvButtonNegative = tvButtonNegative;
    this.tvButtonPositve = tvButtonPositve;
    this.rvTagChipList = rvTagChipList;
    this.etInputText = etInputText;
    this.tvTextCountHint = tvTextCountHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params for any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is given only for layout params. Attaching happens explicitly below, so a true
    // attachToParent still returns a binding for this root; inflating with attach true would have
    // returned the parent instead.
    View root = inflater.inflate(R.layout.review_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the shared error path below, and success
    // returns from inside the block, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.imv_photo;
      // The generic lookup is cast to the declared local type, so a view of another class under
      // this id raises ClassCastException here instead of the missing-view error.
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_product_additional;
      TextView tvProductAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAdditional == null) {
        break missingId;
      }

      id = R.id.ll_rate_product;
      LinearLayout llRateProduct = ViewBindings.findChildViewById(rootView, id);
      if (llRateProduct == null) {
        break missingId;
      }

      id = R.id.tv_button_negative;
      TextView tvButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonNegative == null) {
        break missingId;
      }

      id = R.id.tv_button_positve;
      TextView tvButtonPositve = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPositve == null) {
        break missingId;
      }

      id = R.id.rv_tag_chip_list;
      RecyclerView rvTagChipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagChipList == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      InputText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.tv_text_count_hint;
      TextView tvTextCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCountHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
      // here, after every child was found.
      return new ReviewProductItemBinding((ConstraintLayout) rootView, imvPhoto, tvItemName, tvProductAdditional, llRateProduct, tvButtonNegative, tvButtonPositve, rvTagChipList, etInputText, tvTextCountHint);
    }
    // Example: if imv_photo and tv_item_name are found but tv_product_additional is not, id still
    // equals R.id.tv_product_additional, so the message names that id and no later ids are
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
