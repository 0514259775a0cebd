/*
 * Binds the button_loading layout: a ConstraintLayout root containing a second ConstraintLayout,
 * an icon ImageView, a TextView and a ProgressBar. inflate creates the views and optionally
 * attaches them, then calls bind, which fails on the first child it cannot find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/button_loading.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ButtonLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id rparent among the root's descendants, so this is a different view from the private
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rparent;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ProgressBar progress;

  private ButtonLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rparent,
      @NonNull ImageView leftIcon,
      @NonNull TextView text,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.rparent = rparent;
    this.leftIcon = leftIcon;
    this.text = text;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root itself, which is what bind
    // casts. The optional addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rparent;
      ConstraintLayout rparent = ViewBindings.findChildViewById(rootView, id);
      if (rparent == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ButtonLoadingBinding((ConstraintLayout) rootView, rparent, leftIcon, text, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored numeric id into its resource name. For example, when the
    // ProgressBar is absent the message ends in id/progress rather than showing an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
