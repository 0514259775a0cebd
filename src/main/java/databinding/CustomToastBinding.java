/*
 * Binds the custom_toast layout: a ConstraintLayout root holding a card view, an inner
 * ConstraintLayout, an image view and three text views. The inflate overloads build the view tree
 * and pass its root to bind. bind resolves those six children by id in a fixed order and throws on
 * the first one not found. Only bind reaches the private constructor, so a binding always has all
 * six views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/custom_toast.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * The inner ConstraintLayout found by R.id.parent_layout; it is a different view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The view with id button is typed here as a TextView, so the lookup expects a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView button;

  private CustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card,
      @NonNull ConstraintLayout parentLayout,
      @NonNull ImageView icon,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.card = card;
    this.parentLayout = parentLayout;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done on the following line, so
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    int id;
    // The search order is card, parent_layout, icon, title, subtitle, button; a null result breaks
    // out with id naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the inflated root is not
      // a ConstraintLayout.
      return new CustomToastBinding((ConstraintLayout) rootView, card, parentLayout, icon, title, subtitle, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's package:type/entry name, so the message says which of the six
    // views is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
