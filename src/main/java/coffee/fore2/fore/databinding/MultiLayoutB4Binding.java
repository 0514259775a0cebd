/*
 * Gives typed access to the four id-bearing children of multi_layout_b4: three TextViews and one
 * CardView. inflate creates the view tree without attaching it, optionally adds it to a parent,
 * and hands it to bind. bind resolves top_view, last_view, second_view and last_view2 in that
 * order before calling the private constructor.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/multi_layout_b4.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class MultiLayoutB4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView topView;

  @NonNull
  public final TextView lastView;

  @NonNull
  public final CardView secondView;

  @NonNull
  public final TextView lastView2;

  private MultiLayoutB4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView topView,
      @NonNull TextView lastView,
      @NonNull CardView secondView,
      @NonNull TextView lastView2) {
    this.rootView = rootView;
    this.topView = topView;
    this.lastView = lastView;
    this.secondView = secondView;
    this.lastView2 = lastView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLayoutB4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLayoutB4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give root the parent's layout
    // params. Attaching is done by hand just below, so when attachToParent is true a non-null
    // parent must be given.
    View root = inflater.inflate(R.layout.multi_layout_b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLayoutB4Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that was
    // tried, so the code after the block can report exactly which view is absent. For example, if
    // only last_view2 is missing, the first three lookups pass and the message names last_view2.
    missingId: {
      id = R.id.top_view;
      TextView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.last_view;
      TextView lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      id = R.id.second_view;
      CardView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.last_view2;
      TextView lastView2 = ViewBindings.findChildViewById(rootView, id);
      if (lastView2 == null) {
        break missingId;
      }

      return new MultiLayoutB4Binding((ConstraintLayout) rootView, topView, lastView, secondView, lastView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
