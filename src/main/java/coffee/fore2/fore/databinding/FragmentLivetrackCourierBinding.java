/*
 * Holds typed references to the HeaderBar and WebView of the fragment_livetrack_courier layout,
 * whose root is a ConstraintLayout. Both inflate overloads create the tree and delegate to bind,
 * which can also wrap a tree that is already inflated. bind finds header_bar, then web_view, and
 * builds the object only if both exist; otherwise it throws with the name of the first id that is
 * missing.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_livetrack_courier.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentLivetrackCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final WebView webView;

  private FragmentLivetrackCourierBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivetrackCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivetrackCourierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent without attaching it. The tree is added to the parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_livetrack_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivetrackCourierBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs. A break skips the constructor and falls to the
    // throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentLivetrackCourierBinding((ConstraintLayout) rootView, headerBar, webView);
    }
    // Resolving the id to its resource name turns a bare integer into a name ending in
    // ":id/header_bar" or ":id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
