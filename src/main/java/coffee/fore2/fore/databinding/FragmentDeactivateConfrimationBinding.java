/*
 * Binds the fragment_deactivate_confrimation layout, exposing a header bar, a detail text, a
 * CheckBox, a confirm Button, a terms text, a LinearLayout and a reason text. inflate creates the
 * tree and passes its root to bind. bind finds the seven views in declaration order and constructs
 * the binding only if all of them exist. The first missing id ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_deactivate_confrimation.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentDeactivateConfrimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView tncTextView;

  @NonNull
  public final LinearLayout collapseButton;

  @NonNull
  public final TextView reasonTextView;

  /**
   * Only bind constructs instances, so each view passed here has been found.
   */
  private FragmentDeactivateConfrimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull TextView detailTextView,
      @NonNull CheckBox checkBox,
      @NonNull Button confirmButton,
      @NonNull TextView tncTextView,
      @NonNull LinearLayout collapseButton,
      @NonNull TextView reasonTextView) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.detailTextView = detailTextView;
    this.checkBox = checkBox;
    this.confirmButton = confirmButton;
    this.tncTextView = tncTextView;
    this.collapseButton = collapseButton;
    this.reasonTextView = reasonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeactivateConfrimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentDeactivateConfrimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so root is the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.fragment_deactivate_confrimation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeactivateConfrimationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here and skips the return; for example, with check_box absent, id
    // holds R.id.check_box and the four lookups after it never run.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.detail_text_view;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tnc_text_view;
      TextView tncTextView = ViewBindings.findChildViewById(rootView, id);
      if (tncTextView == null) {
        break missingId;
      }

      id = R.id.collapse_button;
      // Bound as LinearLayout; a view with this id of another class throws ClassCastException.
      LinearLayout collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.reason_text_view;
      TextView reasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextView == null) {
        break missingId;
      }

      return new FragmentDeactivateConfrimationBinding((ConstraintLayout) rootView, headerBar, detailTextView, checkBox, confirmButton, tncTextView, collapseButton, reasonTextView);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
