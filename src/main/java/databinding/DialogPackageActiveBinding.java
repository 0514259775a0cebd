/*
 * Ties the dialog_package_active layout to typed fields. inflate builds the view tree and passes
 * it to bind, which finds a CardView, a LinearLayout and two TextViews under the root and hands
 * them to the private constructor. Callers reach the views through the public fields and the whole
 * tree through getRoot. Since bind is the only path to the constructor, every field of a built
 * binding holds a view that was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/dialog_package_active.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class DialogPackageActiveBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView alertLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView messageText;

  private DialogPackageActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView alertLayout,
      @NonNull LinearLayout messageLayout,
      @NonNull TextView messageTitle,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.messageLayout = messageLayout;
    this.messageTitle = messageTitle;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackageActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so LayoutInflater builds no layout params for the root
    // from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackageActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params
    // and the view is added once, just below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_package_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackageActiveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.alert_layout;
      CardView alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogPackageActiveBinding((ConstraintLayout) rootView, alertLayout, messageLayout, messageTitle, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
