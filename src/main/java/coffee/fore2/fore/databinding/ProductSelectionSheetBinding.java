/*
 * Binds the views of the product selection sheet: a search bar, two RecyclerViews for categories
 * and products, an empty-content placeholder and a select button. The inflate overloads create the
 * root and pass it to bind. bind finds the five children in a fixed order and stops with a
 * NullPointerException at the first missing id. The binding only keeps references; adapters,
 * listeners and visibility are not set here.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent;
import coffee.fore2.fore.uiparts.SearchBar;

/**
 * Binding for layout/product_selection_sheet.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ProductSelectionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final RecyclerView rVCategory;

  @NonNull
  public final RecyclerView rVProduct;

  @NonNull
  public final PlaceholderEmptyContent emptyContent;

  @NonNull
  public final ButtonText btnSelect;

  private ProductSelectionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBar searchBar,
      @NonNull RecyclerView rVCategory,
      @NonNull RecyclerView rVProduct,
      @NonNull PlaceholderEmptyContent emptyContent,
      @NonNull ButtonText btnSelect) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.rVCategory = rVCategory;
    this.rVProduct = rVProduct;
    this.emptyContent = emptyContent;
    this.btnSelect = btnSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the sheet's root detached, with no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSelectionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. addView below attaches
    // the view, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSelectionSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.search_bar;
      // The lookup is generic, so the result is cast to the declared type on assignment. A view
      // with this id but of another class throws ClassCastException here rather than the
      // missing-view exception.
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.r_v_category;
      RecyclerView rVCategory = ViewBindings.findChildViewById(rootView, id);
      if (rVCategory == null) {
        break missingId;
      }

      id = R.id.r_v_product;
      RecyclerView rVProduct = ViewBindings.findChildViewById(rootView, id);
      if (rVProduct == null) {
        break missingId;
      }

      id = R.id.empty_content;
      PlaceholderEmptyContent emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.btn_select;
      ButtonText btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // The argument order must match the constructor. rVCategory and rVProduct share a type, so
      // swapping them would still compile.
      return new ProductSelectionSheetBinding((ConstraintLayout) rootView, searchBar, rVCategory, rVProduct, emptyContent, btnSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
