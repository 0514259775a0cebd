/*
 * Binds the home_banner_list layout, resolving a LoopingViewPager and a CircleIndicator under a
 * ConstraintLayout root. Both inflate overloads end in bind, which fetches the pager first and the
 * indicator second and throws for the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.asksira.loopingviewpager.LoopingViewPager;
import me.relex.circleindicator.CircleIndicator;

/**
 * Binding for layout/home_banner_list.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HomeBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoopingViewPager mvpHome;

  @NonNull
  public final CircleIndicator homeIndicator;

  private HomeBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoopingViewPager mvpHome,
      @NonNull CircleIndicator homeIndicator) {
    this.rootView = rootView;
    this.mvpHome = mvpHome;
    this.homeIndicator = homeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // to parent here, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.home_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerListBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup, so after a break it names the view that failed.
    // For example, if mvp_home is present and home_indicator is not, the message carries the
    // home_indicator resource name.
    int id;
    missingId: {
      id = R.id.mvp_home;
      LoopingViewPager mvpHome = ViewBindings.findChildViewById(rootView, id);
      if (mvpHome == null) {
        break missingId;
      }

      id = R.id.home_indicator;
      CircleIndicator homeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicator == null) {
        break missingId;
      }

      // The pager and indicator are only handed back as references; nothing here connects the
      // indicator to the pager.
      return new HomeBannerListBinding((ConstraintLayout) rootView, mvpHome, homeIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
