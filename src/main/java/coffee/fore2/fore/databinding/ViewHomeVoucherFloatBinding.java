/*
 * Binds a ConstraintLayout root and its two TextViews, one for the voucher text and one for the
 * voucher label. inflate creates and optionally attaches the tree, then bind resolves both views
 * by id and returns the immutable binding.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/view_home_voucher_float.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ViewHomeVoucherFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeVoucherFloatVoucherTextView;

  @NonNull
  public final TextView homeVoucherFloatVoucherLabel;

  private ViewHomeVoucherFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeVoucherFloatVoucherTextView,
      @NonNull TextView homeVoucherFloatVoucherLabel) {
    this.rootView = rootView;
    this.homeVoucherFloatVoucherTextView = homeVoucherFloatVoucherTextView;
    this.homeVoucherFloatVoucherLabel = homeVoucherFloatVoucherLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeVoucherFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached binding: null parent and no attach, so the root is not in any
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeVoucherFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_voucher_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeVoucherFloatBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order. If the text view is missing, id names
    // home_voucher_float_voucher_text_view and the label is never searched.
    missingId: {
      id = R.id.home_voucher_float_voucher_text_view;
      TextView homeVoucherFloatVoucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeVoucherFloatVoucherTextView == null) {
        break missingId;
      }

      id = R.id.home_voucher_float_voucher_label;
      TextView homeVoucherFloatVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeVoucherFloatVoucherLabel == null) {
        break missingId;
      }

      // Reached only with both views found. A root of another type fails this cast with
      // ClassCastException.
      return new ViewHomeVoucherFloatBinding((ConstraintLayout) rootView, homeVoucherFloatVoucherTextView, homeVoucherFloatVoucherLabel);
    }
    // The resource name makes the message readable, and the exception stands in place of a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
