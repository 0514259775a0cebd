/*
 * Binds the video_fragment_container layout, a FrameLayout root holding a single VideoView found
 * by the id splash_video. inflate builds the tree and bind checks for that one view, throwing if
 * it is absent, so splashVideo is never null on a returned binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/video_fragment_container.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class VideoFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView splashVideo;

  private VideoFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView splashVideo) {
    this.rootView = rootView;
    this.splashVideo = splashVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, parent supplies layout params only. The addView call below
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block either returns the binding or breaks with id set to
    // splash_video.
    missingId: {
      id = R.id.splash_video;
      VideoView splashVideo = ViewBindings.findChildViewById(rootView, id);
      if (splashVideo == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VideoFragmentContainerBinding((FrameLayout) rootView, splashVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
