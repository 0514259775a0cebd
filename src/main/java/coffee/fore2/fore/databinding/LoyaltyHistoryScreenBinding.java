/*
 * Binds the loyalty_history_screen layout: a seamless header bar, a SwipeRefreshLayout, two
 * RecyclerViews, and a placeholder image layout, text and card. Both inflate overloads end in
 * bind, which walks the seven ids in field order and passes every found view to the private
 * constructor. Because the fields are public final and set only there, a caller can pass the
 * binding around and read the views directly without null checks.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

/**
 * Binding for layout/loyalty_history_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LoyaltyHistoryScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view type. bind accepts it only if the view under faf_header_bar is a
   * HeaderBarSeamless; otherwise the assignment there throws ClassCastException.
   */
  @NonNull
  public final HeaderBarSeamless fafHeaderBar;

  @NonNull
  public final SwipeRefreshLayout fafSwipeLayout;

  @NonNull
  public final RecyclerView fafCategoryRecView;

  @NonNull
  public final RecyclerView fafItemRecView;

  @NonNull
  public final LinearLayout fafPlaceholderImageLayout;

  @NonNull
  public final TextView fafPlaceholderText;

  @NonNull
  public final CardView fafPlaceholderButton;

  private LoyaltyHistoryScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless fafHeaderBar,
      @NonNull SwipeRefreshLayout fafSwipeLayout,
      @NonNull RecyclerView fafCategoryRecView,
      @NonNull RecyclerView fafItemRecView,
      @NonNull LinearLayout fafPlaceholderImageLayout,
      @NonNull TextView fafPlaceholderText,
      @NonNull CardView fafPlaceholderButton) {
    this.rootView = rootView;
    this.fafHeaderBar = fafHeaderBar;
    this.fafSwipeLayout = fafSwipeLayout;
    this.fafCategoryRecView = fafCategoryRecView;
    this.fafItemRecView = fafItemRecView;
    this.fafPlaceholderImageLayout = fafPlaceholderImageLayout;
    this.fafPlaceholderText = fafPlaceholderText;
    this.fafPlaceholderButton = fafPlaceholderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyHistoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent and must be added by
    // the caller to appear in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHistoryScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_history_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyHistoryScreenBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the views below rootView, so an id placed on the root itself is
    // not matched here. Example: if the first four lookups succeed and
    // faf_placeholder_image_layout is absent, the block exits with id equal to that id, and the
    // two lookups after it never run.
    missingId: {
      id = R.id.faf_header_bar;
      HeaderBarSeamless fafHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (fafHeaderBar == null) {
        break missingId;
      }

      id = R.id.faf_swipe_layout;
      SwipeRefreshLayout fafSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fafSwipeLayout == null) {
        break missingId;
      }

      id = R.id.faf_category_rec_view;
      RecyclerView fafCategoryRecView = ViewBindings.findChildViewById(rootView, id);
      if (fafCategoryRecView == null) {
        break missingId;
      }

      id = R.id.faf_item_rec_view;
      RecyclerView fafItemRecView = ViewBindings.findChildViewById(rootView, id);
      if (fafItemRecView == null) {
        break missingId;
      }

      id = R.id.faf_placeholder_image_layout;
      LinearLayout fafPlaceholderImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fafPlaceholderImageLayout == null) {
        break missingId;
      }

      id = R.id.faf_placeholder_text;
      TextView fafPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (fafPlaceholderText == null) {
        break missingId;
      }

      id = R.id.faf_placeholder_button;
      CardView fafPlaceholderButton = ViewBindings.findChildViewById(rootView, id);
      if (fafPlaceholderButton == null) {
        break missingId;
      }

      // All seven children are confirmed before the root is cast, so a root that is not a
      // ConstraintLayout fails only here, with ClassCastException rather than the missing-view
      // exception.
      return new LoyaltyHistoryScreenBinding((ConstraintLayout) rootView, fafHeaderBar, fafSwipeLayout, fafCategoryRecView, fafItemRecView, fafPlaceholderImageLayout, fafPlaceholderText, fafPlaceholderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
