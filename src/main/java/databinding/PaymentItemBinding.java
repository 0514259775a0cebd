package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by the DANA (variant 0) and free (variant 1) payment items.
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class PaymentItemBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final LinearLayout rootView;

  /** DANA item. */
  public PaymentItemBinding(
      LinearLayout root,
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
      View twelfth) {
    this.variant = 0;
    this.rootView = root;
  }

  /** Free item. */
  public PaymentItemBinding(
      LinearLayout root,
      View first,
      View second) {
    this.variant = 1;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
