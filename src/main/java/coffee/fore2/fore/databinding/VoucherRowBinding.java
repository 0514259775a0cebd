/*
 * Gives typed access to a voucher row's icon and its four text views: name, count, description and
 * text. Rows are created through inflate, which builds the voucher_row layout and passes the root
 * to bind; bind also serves rows that were inflated elsewhere. bind resolves the five ids one
 * after another below the root. It returns a binding holding all five, or throws as soon as one is
 * absent.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/voucher_row.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class VoucherRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView voucherName;

  @NonNull
  public final TextView voucherCount;

  @NonNull
  public final TextView voucherDesc;

  @NonNull
  public final TextView voucherText;

  private VoucherRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView voucherName,
      @NonNull TextView voucherCount,
      @NonNull TextView voucherDesc,
      @NonNull TextView voucherText) {
    this.rootView = rootView;
    this.icon = icon;
    this.voucherName = voucherName;
    this.voucherCount = voucherCount;
    this.voucherDesc = voucherDesc;
    this.voucherText = voucherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no container to read layout params against and stays detached;
    // the caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false. When it is true,
    // addView runs on parent, which then must be non-null.
    View root = inflater.inflate(R.layout.voucher_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherRowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early keeps id at the failed lookup, so getResourceName below can report
    // it. Example: if voucher_desc is absent, voucher_text is skipped and the message names
    // voucher_desc.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.voucher_name;
      TextView voucherName = ViewBindings.findChildViewById(rootView, id);
      if (voucherName == null) {
        break missingId;
      }

      id = R.id.voucher_count;
      TextView voucherCount = ViewBindings.findChildViewById(rootView, id);
      if (voucherCount == null) {
        break missingId;
      }

      id = R.id.voucher_desc;
      TextView voucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (voucherDesc == null) {
        break missingId;
      }

      id = R.id.voucher_text;
      TextView voucherText = ViewBindings.findChildViewById(rootView, id);
      if (voucherText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new VoucherRowBinding((ConstraintLayout) rootView, icon, voucherName, voucherCount, voucherDesc, voucherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
