/*
 * Binds the fragment_cart layout: a header bar, a title, a RecyclerView, and ok and cancel
 * ButtonText buttons under a ConstraintLayout root. Control follows a fixed path from inflate to
 * bind to the private constructor. bind throws instead of returning when any of the five views is
 * absent.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_cart.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView dataRecycler;

  @NonNull
  public final ButtonText okButton;

  @NonNull
  public final ButtonText cancelButton;

  /**
   * Only bind calls this, so each argument has already passed a null check.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull TextView title,
      @NonNull RecyclerView dataRecycler,
      @NonNull ButtonText okButton,
      @NonNull ButtonText cancelButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.title = title;
    this.dataRecycler = dataRecycler;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // After a break this still holds the id whose lookup returned null, which the error message
    // reports.
    int id;
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.title;
      // A view with this id whose type is not TextView would raise ClassCastException here instead
      // of the missing-view error.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.data_recycler;
      RecyclerView dataRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dataRecycler == null) {
        break missingId;
      }

      id = R.id.ok_button;
      ButtonText okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ButtonText cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentCartBinding((ConstraintLayout) rootView, headerBar, title, dataRecycler, okButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
