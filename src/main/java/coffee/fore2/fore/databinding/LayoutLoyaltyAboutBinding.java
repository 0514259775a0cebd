/*
 * Binds the loyalty about layout, giving typed access to its seamless header and the two text
 * views labelled redeem and collect. Both inflate overloads end in bind, which resolves the three
 * children in order, header first, and only then builds the binding around the ConstraintLayout
 * root. A lookup that returns null stops the search and raises a NullPointerException carrying
 * that view's resource name.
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
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

/**
 * Binding for layout/layout_loyalty_about.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutLoyaltyAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless header;

  @NonNull
  public final TextView redeemTextView;

  @NonNull
  public final TextView collectTextView;

  private LayoutLoyaltyAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless header,
      @NonNull TextView redeemTextView,
      @NonNull TextView collectTextView) {
    this.rootView = rootView;
    this.header = header;
    this.redeemTextView = redeemTextView;
    this.collectTextView = collectTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand means bind always receives the
    // layout's own root; the one-argument overload passes a null parent, so the root gets no
    // parent layout params.
    View root = inflater.inflate(R.layout.layout_loyalty_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyAboutBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the error below; because id is reassigned
    // before each lookup, a missing collect view reports collect_text_view even though the earlier
    // two were found.
    missingId: {
      id = R.id.header;
      HeaderBarSeamless header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.redeem_text_view;
      TextView redeemTextView = ViewBindings.findChildViewById(rootView, id);
      if (redeemTextView == null) {
        break missingId;
      }

      id = R.id.collect_text_view;
      TextView collectTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectTextView == null) {
        break missingId;
      }

      return new LayoutLoyaltyAboutBinding((ConstraintLayout) rootView, header, redeemTextView, collectTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
