/*
 * Wraps an inflated progress dialog layout, a ConstraintLayout root holding a RecyclerView and a
 * LinearLayout, and hands those views out as final fields. Both inflate methods end in bind, which
 * looks up each child by id and builds the binding only once every one is found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/dialog_progress_remote.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class DialogProgressRemoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView loader;

  @NonNull
  public final LinearLayout footerActionContainer;

  private DialogProgressRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView loader,
      @NonNull LinearLayout footerActionContainer) {
    this.rootView = rootView;
    this.loader = loader;
    this.footerActionContainer = footerActionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent here only when
    // attachToParent is set, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_progress_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressRemoteBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup fails and breaks out of the block, id
    // still holds the id of the view that was missing.
    missingId: {
      id = R.id.loader;
      RecyclerView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.footer_action_container;
      LinearLayout footerActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerActionContainer == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; the cast throws otherwise.
      return new DialogProgressRemoteBinding((ConstraintLayout) rootView, loader, footerActionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
