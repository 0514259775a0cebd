/*
 * Binds a ConstraintLayout-rooted story screen: a content LinearLayout, previous and next Buttons,
 * a StoryTab, two ImageViews and a share CardView. Both inflate overloads create the root and call
 * bind, which looks up the seven children by ID in order. It returns the binding when all exist.
 * Otherwise it throws a NullPointerException with the resource name of the first ID that was not
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.StoryTab;

/**
 * Binding for layout/story_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class StoryScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final StoryTab storyTab;

  @NonNull
  public final ImageView foreIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView shareButton;

  /**
   * Private, and bind is its only caller, passing views it has already checked for null.
   */
  private StoryScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer,
      @NonNull Button previousButton,
      @NonNull Button nextButton,
      @NonNull StoryTab storyTab,
      @NonNull ImageView foreIcon,
      @NonNull ImageView closeButton,
      @NonNull CardView shareButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.storyTab = storyTab;
    this.foreIcon = foreIcon;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root. The addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.story_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error code, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Previous and next are separate IDs of the same Button type. Mixing them up in the layout
      // would swap the fields without any error.
      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.story_tab;
      StoryTab storyTab = ViewBindings.findChildViewById(rootView, id);
      if (storyTab == null) {
        break missingId;
      }

      id = R.id.fore_icon;
      ImageView foreIcon = ViewBindings.findChildViewById(rootView, id);
      if (foreIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      CardView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new StoryScreenBinding((ConstraintLayout) rootView, contentContainer, previousButton, nextButton, storyTab, foreIcon, closeButton, shareButton);
    }
    // For instance, if close_button is missing, the share_button lookup never runs and the message
    // names close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
