/*
 * Wraps an inflated story frame layout, a ConstraintLayout root with a LinearLayout container, an
 * ImageView thumbnail and a TextView message, exposed as final fields for callers to fill. Both
 * inflate overloads inflate the layout and pass its root to bind, which finds the three children
 * by id in a fixed order and either returns a binding holding all of them or throws.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/insta_story_frame.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class InstaStoryFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout storyFrameContainer;

  @NonNull
  public final ImageView storyFrameThumbnail;

  @NonNull
  public final TextView storyFrameMessage;

  private InstaStoryFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout storyFrameContainer,
      @NonNull ImageView storyFrameThumbnail,
      @NonNull TextView storyFrameMessage) {
    this.rootView = rootView;
    this.storyFrameContainer = storyFrameContainer;
    this.storyFrameThumbnail = storyFrameThumbnail;
    this.storyFrameMessage = storyFrameMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstaStoryFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstaStoryFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attaching happens at most once,
    // in the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.insta_story_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstaStoryFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out of the labeled block with id naming that
    // view, so the first missing child is the one reported, e.g. the thumbnail when the container
    // was found.
    missingId: {
      id = R.id.story_frame_container;
      LinearLayout storyFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyFrameContainer == null) {
        break missingId;
      }

      id = R.id.story_frame_thumbnail;
      ImageView storyFrameThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (storyFrameThumbnail == null) {
        break missingId;
      }

      id = R.id.story_frame_message;
      TextView storyFrameMessage = ViewBindings.findChildViewById(rootView, id);
      if (storyFrameMessage == null) {
        break missingId;
      }

      return new InstaStoryFrameBinding((ConstraintLayout) rootView, storyFrameContainer, storyFrameThumbnail, storyFrameMessage);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
