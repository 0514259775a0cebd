/*
 * Binds the deactivate_reasons_fragment layout: a ConstraintLayout root with a HeaderBar, a
 * ListView and two Buttons. inflate creates the view tree and delegates to bind, and bind can also
 * wrap a tree that was already inflated. bind looks up header_bar, list_view, confirm_button and
 * cancel_button in that order. If any is absent, it throws a NullPointerException naming the first
 * missing one and builds no binding.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/deactivate_reasons_fragment.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class DeactivateReasonsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  /**
   * Only the reference is stored; the caller supplies any adapter and selection handling through
   * this ListView.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private DeactivateReasonsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull ListView listView,
      @NonNull Button confirmButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.listView = listView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeactivateReasonsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeactivateReasonsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent without attaching gives the inflated root layout params for parent's type;
    // attaching, when asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.deactivate_reasons_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeactivateReasonsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw with id unchanged. For example, if header_bar and
    // list_view resolve but confirm_button does not, cancel_button is never searched and the
    // message names confirm_button.
    missingId: {
      id = R.id.header_bar;
      // The generic lookup is typed by this assignment, so a view with this ID that is not a
      // HeaderBar throws ClassCastException here.
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another class throws
      // ClassCastException.
      return new DeactivateReasonsFragmentBinding((ConstraintLayout) rootView, headerBar, listView, confirmButton, cancelButton);
    }
    // getResourceName gives the readable package:type/entry name of the ID that failed, used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
