/*
 * Binds order_barcode_screen, whose single tracked child is the ImageView body; bind finds it by
 * id or throws, and the inflate overloads feed their freshly inflated root into the same bind.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/order_barcode_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderBarcodeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView body;

  private OrderBarcodeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView body) {
    this.rootView = rootView;
    this.body = body;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBarcodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderBarcodeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_barcode_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBarcodeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup the labeled-block pattern is kept, so the failure path and message
    // format match the other bindings: a missing body gives the prefix plus the body id's resource
    // name.
    missingId: {
      id = R.id.body;
      ImageView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after body is found, so a tree with another root
      // type that also lacks body reports the missing id rather than a ClassCastException.
      return new OrderBarcodeScreenBinding((ConstraintLayout) rootView, body);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
