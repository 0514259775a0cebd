package layouts;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by BenefitSheet (variant 24) and MessageSheet's text sheet (variant 29).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class TextDialogBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final LinearLayout rootView;

  public TextDialogBinding(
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
