package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ProductDetailFragment's screen, built by hand in onViewCreated.
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public FragmentProductDetailBinding(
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
      View sixteenth,
      View view17,
      View view18,
      View view19,
      ProductDetailLazyLoadBinding view20,
      View view21,
      View view22,
      View view23,
      View view24,
      View view25,
      View view26,
      View view27,
      View view28,
      View view29,
      View view30,
      View view31,
      View view32,
      View view33,
      View view34,
      View view35,
      View view36,
      View view37) {
    this.variant = 0;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
