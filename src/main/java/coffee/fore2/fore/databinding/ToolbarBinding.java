/*
 * Binds the toolbar layout's root and four children: two FrameLayouts, a CardView and a title
 * TextView. inflate creates the view tree and forwards it to bind. bind resolves the children by
 * id and builds the immutable binding, or throws naming the first id it could not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/toolbar.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout icFav;

  @NonNull
  public final CardView leftCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout icShare;

  private ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout icFav,
      @NonNull CardView leftCard,
      @NonNull TextView title,
      @NonNull FrameLayout icShare) {
    this.rootView = rootView;
    this.icFav = icFav;
    this.leftCard = leftCard;
    this.title = title;
    this.icShare = icShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ic_fav is missing, id keeps R.id.ic_fav and the break skips every later lookup. A
      // layout lacking both ic_fav and ic_share therefore reports only ic_fav.
      id = R.id.ic_fav;
      FrameLayout icFav = ViewBindings.findChildViewById(rootView, id);
      if (icFav == null) {
        break missingId;
      }

      id = R.id.left_card;
      CardView leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ic_share;
      FrameLayout icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      // All locals are non-null here, matching the @NonNull fields. The cast requires the layout
      // root to be a ConstraintLayout.
      return new ToolbarBinding((ConstraintLayout) rootView, icFav, leftCard, title, icShare);
    }
    // The resource name includes package and type, shaped like coffee.fore2.fore:id/ic_share,
    // which makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
