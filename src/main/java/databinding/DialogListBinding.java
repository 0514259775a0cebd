package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by DialogView's point dialog (variant 10), label card dialog (variant 12) and
 * language list dialog (variant 7).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class DialogListBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final LinearLayout rootView;

  /** Point dialog; the point card comes with its own binding. */
  public DialogListBinding(
      LinearLayout root,
      View first,
      DialogContentBinding second,
      View third,
      View fourth,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  /** Label card dialog. */
  public DialogListBinding(
      LinearLayout root,
      View first,
      View second,
      View third,
      View fourth,
      View fifth,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  /** Language list dialog (variant 7): the list, the title and the button. */
  public DialogListBinding(
      LinearLayout root,
      View first,
      View second,
      View third,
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
