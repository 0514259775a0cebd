/*
 * Binds the link screen layout, exposing its header bar, an info group, an activate button, a
 * ComposeView and a FrameLayout as typed final fields. Either inflate overload builds the tree and
 * calls bind, which checks the five views in order and throws on the first one absent. A returned
 * binding always holds all five, fixed for its lifetime.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_gopay_link.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGopayLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar topBar;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final ButtonText activateButton;

  /**
   * A Compose host inside the XML layout; bind checks only that it exists and sets no composable
   * content on it.
   */
  @NonNull
  public final ComposeView inputNumber;

  @NonNull
  public final FrameLayout loadingLayout;

  private FragmentGopayLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar topBar,
      @NonNull LinearLayout infoView,
      @NonNull ButtonText activateButton,
      @NonNull ComposeView inputNumber,
      @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.infoView = infoView;
    this.activateButton = activateButton;
    this.inputNumber = inputNumber;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGopayLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGopayLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; with true the inflater would
    // return parent, and the cast in bind would apply to the container.
    View root = inflater.inflate(R.layout.fragment_gopay_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGopayLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id set to that view; with info_view absent, for example,
    // top_bar is found, the break leaves id at info_view, and the later views are never checked.
    missingId: {
      id = R.id.top_bar;
      HeaderBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.info_view;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.activate_button;
      ButtonText activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.input_number;
      ComposeView inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Reached once all five views are found; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new FragmentGopayLinkBinding((ConstraintLayout) rootView, topBar, infoView, activateButton, inputNumber, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
