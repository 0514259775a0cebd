package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by StoreInfoBottomSheet's two sheets, store info (0) and schedule (1), and
 * SubscriptionMoreActionSheet's sheet (2).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class SheetBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  /** Store info sheet. */
  public SheetBinding(
      ConstraintLayout root,
      View first,
      View second,
      View third,
      View fourth,
      View fifth,
      View sixth) {
    this.variant = 0;
    this.rootView = root;
  }

  /** Schedule sheet. */
  public SheetBinding(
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
      View eleventh) {
    this.variant = 1;
    this.rootView = root;
  }

  /** SubscriptionMoreActionSheet's sheet (active and inactive states). */
  public SheetBinding(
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
      View thirteenth) {
    this.variant = 2;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
