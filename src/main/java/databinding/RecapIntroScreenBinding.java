/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and exposes its next-page ImageView
 * and title TextView as final fields. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and builds the binding only when every lookup succeeds. If a lookup
 * fails, it throws with the resource name of the first ID it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/recap_intro_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class RecapIntroScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextPageButton;

  @NonNull
  public final TextView title;

  private RecapIntroScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextPageButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.nextPageButton = nextPageButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecapIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecapIntroScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment,
    // when asked for, happens on the next lines through addView instead.
    View root = inflater.inflate(R.layout.recap_intro_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecapIntroScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried.
    // So if only the title is missing, the exception names the title ID rather than the image ID.
    missingId: {
      id = R.id.next_page_button;
      ImageView nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecapIntroScreenBinding((ConstraintLayout) rootView, nextPageButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
