/*
 * Wraps the login_header_bar layout in an object whose fields point at its two side FrameLayouts,
 * a CardView and the title TextView. inflate builds the view tree and delegates to bind, which
 * resolves the four children in declaration order and throws on the first one it cannot find.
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
 * Binding for layout/login_header_bar.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LoginHeaderBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final CardView leftCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout rightLayout;

  private LoginHeaderBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout leftLayout,
      @NonNull CardView leftCard,
      @NonNull TextView title,
      @NonNull FrameLayout rightLayout) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.leftCard = leftCard;
    this.title = title;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build LayoutParams from, so layout_
    // attributes on the root are dropped and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHeaderBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams but the inflater never attaches. When attachToParent is
    // true the addView below does the attaching, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.login_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHeaderBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_layout;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment, and a
      // view of another class under left_layout throws ClassCastException instead of breaking out.
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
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

      id = R.id.right_layout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      return new LoginHeaderBarBinding((ConstraintLayout) rootView, leftLayout, leftCard, title, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
