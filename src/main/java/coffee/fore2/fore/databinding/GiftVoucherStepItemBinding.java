/*
 * Binds the gift_voucher_step_item layout, rooted at a ConstraintLayout, to typed fields for its
 * container, step icon, two text views and right arrow. inflate builds the view tree and passes it
 * to bind. bind resolves the five ids in declaration order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first id not found. Instances
 * come only from bind, since the constructor is private, so callers can use every field without
 * null checks.
 */
package coffee.fore2.fore.databinding;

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
 * Binding for layout/gift_voucher_step_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GiftVoucherStepItemBinding implements ViewBinding {
  /**
   * The inflated root itself. cLStepItem is a separate view that bind finds by its own id below
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cLStepItem;

  @NonNull
  public final ImageView iVStepIcon;

  @NonNull
  public final TextView tVStep;

  @NonNull
  public final TextView tVStepLabel;

  @NonNull
  public final ImageView iVArrowRight;

  private GiftVoucherStepItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLStepItem,
      @NonNull ImageView iVStepIcon,
      @NonNull TextView tVStep,
      @NonNull TextView tVStepLabel,
      @NonNull ImageView iVArrowRight) {
    this.rootView = rootView;
    this.cLStepItem = cLStepItem;
    this.iVStepIcon = iVStepIcon;
    this.tVStep = tVStep;
    this.tVStepLabel = tVStepLabel;
    this.iVArrowRight = iVArrowRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static GiftVoucherStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftVoucherStepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is done by hand below so
    // that bind receives the inflated root; asking the inflater to attach would make it return the
    // parent instead.
    View root = inflater.inflate(R.layout.gift_voucher_step_item, parent, false);
    // If attachToParent is true and parent is null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftVoucherStepItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if c_l_step_item and i_v_step_icon resolve but
    // t_v_step does not, id is R.id.t_v_step when the block exits, and the last two lookups never
    // run.
    int id;
    missingId: {
      id = R.id.c_l_step_item;
      ConstraintLayout cLStepItem = ViewBindings.findChildViewById(rootView, id);
      if (cLStepItem == null) {
        break missingId;
      }

      id = R.id.i_v_step_icon;
      ImageView iVStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (iVStepIcon == null) {
        break missingId;
      }

      id = R.id.t_v_step;
      TextView tVStep = ViewBindings.findChildViewById(rootView, id);
      if (tVStep == null) {
        break missingId;
      }

      id = R.id.t_v_step_label;
      TextView tVStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tVStepLabel == null) {
        break missingId;
      }

      id = R.id.i_v_arrow_right;
      ImageView iVArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iVArrowRight == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new GiftVoucherStepItemBinding((ConstraintLayout) rootView, cLStepItem, iVStepIcon, tVStep, tVStepLabel, iVArrowRight);
    }
    // getResourceName gives the package-qualified type/name form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
