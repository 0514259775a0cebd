/*
 * Binds the item_voucher layout, exposing the ConstraintLayout root and one required TextView,
 * backToVoucherList. Inflation always goes through bind, which fails with an exception naming the
 * id if that text view is absent.
 */
package databinding;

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
 * Binding for layout/item_voucher.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ItemVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backToVoucherList;

  private ItemVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backToVoucherList) {
    this.rootView = rootView;
    this.backToVoucherList = backToVoucherList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only. The root joins parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can report it. A view with this id
      // that is not a TextView causes ClassCastException instead.
      id = R.id.back_to_voucher_list;
      TextView backToVoucherList = ViewBindings.findChildViewById(rootView, id);
      if (backToVoucherList == null) {
        break missingId;
      }

      return new ItemVoucherBinding((ConstraintLayout) rootView, backToVoucherList);
    }
    // Reached only through the break, so in this class id here is always
    // R.id.back_to_voucher_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
