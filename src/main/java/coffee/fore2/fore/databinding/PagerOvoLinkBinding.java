/*
 * Binds the layout inflated below: a ConstraintLayout root holding a HeaderBar, an ImageView logo,
 * an InputText and a ButtonText, where HeaderBar, InputText and ButtonText come from the project's
 * uiparts package. Both inflate overloads end in bind, which looks up the four children by id in
 * that order and throws a NullPointerException naming the first absent one. On success the private
 * constructor stores them in public final fields.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.InputText;

/**
 * Binding for layout/pager_ovo_link.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PagerOvoLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageView ovoLogo;

  @NonNull
  public final InputText ovoInputNumber;

  @NonNull
  public final ButtonText ovoButton;

  /**
   * The argument order in bind must match this list; the parameter types all differ, so a swap
   * here would fail to compile unless the types were changed.
   */
  private PagerOvoLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull ImageView ovoLogo,
      @NonNull InputText ovoInputNumber,
      @NonNull ButtonText ovoButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.ovoLogo = ovoLogo;
    this.ovoInputNumber = ovoInputNumber;
    this.ovoButton = ovoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerOvoLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerOvoLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.pager_ovo_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerOvoLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is checked first and the button last, so a missing header hides any later
      // missing ids from the error message.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ovo_logo;
      ImageView ovoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ovoLogo == null) {
        break missingId;
      }

      id = R.id.ovo_input_number;
      // The assignment casts to the project's InputText class; a view of any other class under
      // this id throws ClassCastException rather than being reported as missing.
      InputText ovoInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (ovoInputNumber == null) {
        break missingId;
      }

      id = R.id.ovo_button;
      ButtonText ovoButton = ViewBindings.findChildViewById(rootView, id);
      if (ovoButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast after all four
      // children have been found.
      return new PagerOvoLinkBinding((ConstraintLayout) rootView, headerBar, ovoLogo, ovoInputNumber, ovoButton);
    }
    // getResourceName expands the failed id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
