package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by item layouts that their adapters bind by hand (star 11, product 10, top-up 6,
 * link 7). Written by hand: the tree lacks it. content is the first child passed in.
 */
public final class BannerItemBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View content;

  // The second child, when the layout has one.
  public final View second;

  public BannerItemBinding(ViewGroup root, View content, int variant) {
    this.variant = variant;
    this.rootView = root;
    this.content = content;
    this.second = null;
  }

  public BannerItemBinding(
      ViewGroup root, View content, View second, int variant) {
    this.variant = variant;
    this.rootView = root;
    this.content = content;
    this.second = second;
  }

  @NonNull
  public ViewGroup getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
