package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ProductCardHolder's card.
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class ProductItemBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public ProductItemBinding(
      ConstraintLayout root,
      View first,
      View second,
      View third,
      View fourth,
      View fifth,
      View sixth,
      View seventh,
      View eighth,
      View ninth,
      View tenth,
      View eleventh,
      View twelfth,
      View thirteenth,
      View fourteenth,
      View fifteenth,
      View sixteenth) {
    this.variant = 0;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
