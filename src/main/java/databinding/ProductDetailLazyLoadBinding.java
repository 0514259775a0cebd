package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the loading placeholder inside ProductDetailFragment's screen (variant 12).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class ProductDetailLazyLoadBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public ProductDetailLazyLoadBinding(
      ConstraintLayout root,
      View first,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
