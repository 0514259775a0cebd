/*
 * Binds the content_order_voucher layout: a ConstraintLayout root containing a nested
 * ConstraintLayout, two image views, a placeholder view and two text views. The inflate overloads
 * build the tree and pass its root to bind. bind looks up the six children by id in a fixed order
 * and throws on the first one absent; otherwise it hands all six to the private constructor. Every
 * field therefore refers to a view found under the root at bind time.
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
 * Binding for layout/content_order_voucher.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ContentOrderVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by R.id.layout; it is a separate view from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView trashImage;

  @NonNull
  public final View trashPlaceholder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView ivRight;

  private ContentOrderVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout,
      @NonNull ImageView trashImage,
      @NonNull View trashPlaceholder,
      @NonNull TextView tvTitle,
      @NonNull TextView tvRight,
      @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.layout = layout;
    this.trashImage = trashImage;
    this.trashPlaceholder = trashPlaceholder;
    this.tvTitle = tvTitle;
    this.tvRight = tvRight;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOrderVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only borrows layout params from parent; attaching is done manually below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_order_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOrderVoucherBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the six searches and is unchanged when a break fires, so the
    // error names the first gap: with tv_title missing, tv_right and iv_right are never looked up.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.trash_image;
      ImageView trashImage = ViewBindings.findChildViewById(rootView, id);
      if (trashImage == null) {
        break missingId;
      }

      id = R.id.trash_placeholder;
      // trashPlaceholder is typed as a plain View, so any view class with this id satisfies the
      // lookup.
      View trashPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (trashPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Only reached with all six views non-null; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ContentOrderVoucherBinding((ConstraintLayout) rootView, layout, trashImage, trashPlaceholder, tvTitle, tvRight, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the id to its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
