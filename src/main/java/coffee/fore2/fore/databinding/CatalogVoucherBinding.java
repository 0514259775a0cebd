/*
 * Binds the catalog_voucher layout, giving typed access to a content container, a voucher name
 * text and a trash image through final fields. Both inflate overloads inflate the layout and call
 * bind. bind resolves the three children in order and constructs the binding only when each is
 * present and the root is a ConstraintLayout. Otherwise it stops with an exception.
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
 * Binding for layout/catalog_voucher.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CatalogVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvVoucherName;

  @NonNull
  public final ImageView btnTrashVoucher;

  private CatalogVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull TextView tvVoucherName,
      @NonNull ImageView btnTrashVoucher) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvVoucherName = tvVoucherName;
    this.btnTrashVoucher = btnTrashVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the voucher row is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the voucher root, which
    // bind requires. addView then attaches it only when attachToParent is true, and a parent must
    // be given in that case.
    View root = inflater.inflate(R.layout.catalog_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is cl_content, tv_voucher_name, btn_trash_voucher, and id always holds the
      // lookup in progress. If only btn_trash_voucher is absent, the exception names that id after
      // the first two succeeded.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_voucher_name;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.btn_trash_voucher;
      ImageView btnTrashVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnTrashVoucher == null) {
        break missingId;
      }

      // clContent is a separate ConstraintLayout found below the root, while the root itself must
      // also be a ConstraintLayout for this cast to succeed.
      return new CatalogVoucherBinding((ConstraintLayout) rootView, clContent, tvVoucherName, btnTrashVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
