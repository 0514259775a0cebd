/*
 * Wraps the title-and-text layout in typed fields for its ConstraintLayout root and seven child
 * views, among them a header, a star-result view and a product list. inflate builds the layout and
 * hands it to bind. bind looks the children up by id in a fixed order and throws on the first one
 * absent, so a returned binding never holds a null field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ReviewStarResult;

/**
 * Binding for layout/constraint_title_text.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ConstraintTitleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvStringTitle;

  @NonNull
  public final ReviewStarResult ssrStarResult;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RecyclerView rvProductList;

  /**
   * Private, so only bind constructs it, after all seven lookups succeed.
   */
  private ConstraintTitleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeader,
      @NonNull LinearLayout llContent,
      @NonNull TextView tvStringTitle,
      @NonNull ReviewStarResult ssrStarResult,
      @NonNull TextView tvLabel,
      @NonNull TextView tvDescription,
      @NonNull RecyclerView rvProductList) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.llContent = llContent;
    this.tvStringTitle = tvStringTitle;
    this.ssrStarResult = ssrStarResult;
    this.tvLabel = tvLabel;
    this.tvDescription = tvDescription;
    this.rvProductList = rvProductList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTitleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's root rather than the
    // parent. Attaching, when requested, is a separate addView on the parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.constraint_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTitleTextBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order below. For a layout missing both the label and the list, the
    // error names only tv_label, the first one reached.
    missingId: {
      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_string_title;
      TextView tvStringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStringTitle == null) {
        break missingId;
      }

      id = R.id.ssr_star_result;
      // findChildViewById is generic, so a view with this id that is not a ReviewStarResult fails
      // here with ClassCastException rather than later at use.
      ReviewStarResult ssrStarResult = ViewBindings.findChildViewById(rootView, id);
      if (ssrStarResult == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      // bind sets no adapter or layout manager on the list.
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      return new ConstraintTitleTextBinding((ConstraintLayout) rootView, tvHeader, llContent, tvStringTitle, ssrStarResult, tvLabel, tvDescription, rvProductList);
    }
    // getResourceName turns the saved id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
