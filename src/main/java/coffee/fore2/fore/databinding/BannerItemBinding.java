/*
 * Gives typed access to the banner_item layout: a FrameLayout root holding one ImageView. inflate
 * creates the views and hands the root to bind. bind returns a binding only if the image is found.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/banner_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView catalogBannerImage;

  /**
   * Private; only bind creates the binding, after the image lookup succeeds.
   */
  private BannerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView catalogBannerImage) {
    this.rootView = rootView;
    this.catalogBannerImage = catalogBannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break leaves the id of the missing view.
    missingId: {
      id = R.id.catalog_banner_image;
      ImageView catalogBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogBannerImage == null) {
        break missingId;
      }

      // Unlike the other bindings, the root here must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new BannerItemBinding((FrameLayout) rootView, catalogBannerImage);
    }
    // Reached only when catalog_banner_image is missing; its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
