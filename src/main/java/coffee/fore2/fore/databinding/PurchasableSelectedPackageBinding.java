/*
 * Wraps the inflated purchasable_selected_package layout, holding its root ConstraintLayout and
 * three text views that are looked up once by id. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. bind resolves each required child in a fixed order
 * and throws if one is absent, so a returned instance has every field set.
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
 * Binding for layout/purchasable_selected_package.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PurchasableSelectedPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final TextView packageDetail;

  private PurchasableSelectedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView packageName,
      @NonNull TextView packagePrice,
      @NonNull TextView packageDetail) {
    this.rootView = rootView;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.packageDetail = packageDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasableSelectedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasableSelectedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters for the XML attributes without
    // attaching the view. Attaching happens only below, so a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.purchasable_selected_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasableSelectedPackageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the exception names the first missing view. For example, if package_name is found but
    // package_price is not, id is R.id.package_price at the throw.
    missingId: {
      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_price;
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.package_detail;
      TextView packageDetail = ViewBindings.findChildViewById(rootView, id);
      if (packageDetail == null) {
        break missingId;
      }

      // The cast requires the root view passed to bind to be a ConstraintLayout; any other view
      // type throws ClassCastException here.
      return new PurchasableSelectedPackageBinding((ConstraintLayout) rootView, packageName, packagePrice, packageDetail);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
