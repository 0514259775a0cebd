/*
 * Gives typed access to the gift_voucher_theme layout: a ConstraintLayout root with one ImageView
 * and two TextViews. Both inflate overloads create the tree and delegate to bind. bind looks up
 * i_v_theme, t_v_name and t_v_message in that order, then either returns a binding holding all
 * three or throws a NullPointerException naming the first missing one.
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
 * Binding for layout/gift_voucher_theme.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GiftVoucherThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iVTheme;

  @NonNull
  public final TextView tVName;

  @NonNull
  public final TextView tVMessage;

  /**
   * Private, so bind is the single place that creates instances and can guarantee the three fields
   * are non-null.
   */
  private GiftVoucherThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iVTheme,
      @NonNull TextView tVName,
      @NonNull TextView tVMessage) {
    this.rootView = rootView;
    this.iVTheme = iVTheme;
    this.tVName = tVName;
    this.tVMessage = tVMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static GiftVoucherThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftVoucherThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root, and
    // parent, if given, only supplies layout params. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.gift_voucher_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftVoucherThemeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block with id still set to that lookup's id. For
    // example, a layout lacking t_v_name exits with id equal to R.id.t_v_name, and t_v_message is
    // never checked.
    missingId: {
      id = R.id.i_v_theme;
      ImageView iVTheme = ViewBindings.findChildViewById(rootView, id);
      if (iVTheme == null) {
        break missingId;
      }

      id = R.id.t_v_name;
      TextView tVName = ViewBindings.findChildViewById(rootView, id);
      if (tVName == null) {
        break missingId;
      }

      id = R.id.t_v_message;
      TextView tVMessage = ViewBindings.findChildViewById(rootView, id);
      if (tVMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new GiftVoucherThemeBinding((ConstraintLayout) rootView, iVTheme, tVName, tVMessage);
    }
    // Converts the failed id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
