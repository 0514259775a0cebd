/*
 * Binds the review_screen layout. It holds a header bar, a shimmer placeholder wrapped as its own
 * ReviewLazyLoadBinding, a scroll view, three TextViews, a star rating, two RecyclerViews, a
 * feedback input and a submit button. inflate passes the root to bind, which resolves the eleven
 * views in a fixed order and fails on the first one that is absent. The nested placeholder is
 * bound as soon as its view is found, so its own checks run partway through the sequence.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HorizontalStars;
import coffee.fore2.fore.uiparts.InputText;

/**
 * Binding for layout/review_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReviewScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  /**
   * Nested binding for the placeholder, so callers reach its ShimmerFrameLayout root through
   * reviewLazyLoad.getRoot() rather than through a plain View field.
   */
  @NonNull
  public final ReviewLazyLoadBinding reviewLazyLoad;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final HorizontalStars reviewStar;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final InputText feedbackInput;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final ButtonText submitButton;

  private ReviewScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull ReviewLazyLoadBinding reviewLazyLoad,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView headerTitleText,
      @NonNull TextView productNameText,
      @NonNull TextView priceText,
      @NonNull HorizontalStars reviewStar,
      @NonNull RecyclerView tagRecyclerView,
      @NonNull InputText feedbackInput,
      @NonNull RecyclerView productRecyclerView,
      @NonNull ButtonText submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.reviewLazyLoad = reviewLazyLoad;
    this.scrollView = scrollView;
    this.headerTitleText = headerTitleText;
    this.productNameText = productNameText;
    this.priceText = priceText;
    this.reviewStar = reviewStar;
    this.tagRecyclerView = tagRecyclerView;
    this.feedbackInput = feedbackInput;
    this.productRecyclerView = productRecyclerView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching is done explicitly, so the
    // returned binding wraps the review_screen root, not parent.
    View root = inflater.inflate(R.layout.review_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.review_lazy_load;
      // Looked up as a plain View because it is wrapped by ReviewLazyLoadBinding below rather than
      // stored directly; its type is checked only when that bind casts it to ShimmerFrameLayout.
      View reviewLazyLoadView = ViewBindings.findChildViewById(rootView, id);
      if (reviewLazyLoadView == null) {
        break missingId;
      }
      // This cast runs before scroll_view and the later ids are checked. A placeholder of the
      // wrong type therefore throws ClassCastException even when later views are also absent. The
      // null check inside ReviewLazyLoadBinding.bind cannot fire, since the view is already
      // non-null here.
      ReviewLazyLoadBinding reviewLazyLoad = ReviewLazyLoadBinding.bind(reviewLazyLoadView);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.review_star;
      HorizontalStars reviewStar = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedback_input;
      InputText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonText submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (three
      // TextViews, two RecyclerViews), so a swap would still compile and bind the wrong views.
      return new ReviewScreenBinding((ConstraintLayout) rootView, header, reviewLazyLoad, scrollView, headerTitleText, productNameText, priceText, reviewStar, tagRecyclerView, feedbackInput, productRecyclerView, submitButton);
    }
    // Turns the id from the last assignment into a resource name of the form package:type/entry,
    // so the exception points at the failing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
