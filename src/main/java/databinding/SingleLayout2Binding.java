/*
 * Binds a ConstraintLayout-rooted screen with a seamless header, title and subtitle texts, a
 * CardView tile holder, free-tile, code and share texts, and a loading button. inflate produces
 * the root and passes it to bind, which fetches the eight children by ID in a fixed order. It
 * builds the binding only when all eight are present. The first absent one stops the search and
 * raises a NullPointerException carrying that ID's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonLoading;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

/**
 * Binding for layout/single_layout_2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SingleLayout2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless headerview;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView subtitleTxt;

  @NonNull
  public final CardView tileHolder;

  @NonNull
  public final TextView freeTile;

  @NonNull
  public final TextView codeTxt;

  @NonNull
  public final TextView shareTxt;

  @NonNull
  public final ButtonLoading shareBtn;

  /**
   * Private, so every instance comes from bind and holds only non-null views.
   */
  private SingleLayout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless headerview,
      @NonNull TextView titleTxt,
      @NonNull TextView subtitleTxt,
      @NonNull CardView tileHolder,
      @NonNull TextView freeTile,
      @NonNull TextView codeTxt,
      @NonNull TextView shareTxt,
      @NonNull ButtonLoading shareBtn) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.titleTxt = titleTxt;
    this.subtitleTxt = subtitleTxt;
    this.tileHolder = tileHolder;
    this.freeTile = freeTile;
    this.codeTxt = codeTxt;
    this.shareTxt = shareTxt;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root itself. The parent, if
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.single_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break carries the failing ID out of the
    // block.
    missingId: {
      id = R.id.headerview;
      HeaderBarSeamless headerview = ViewBindings.findChildViewById(rootView, id);
      if (headerview == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.subtitle_txt;
      TextView subtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTxt == null) {
        break missingId;
      }

      id = R.id.tile_holder;
      CardView tileHolder = ViewBindings.findChildViewById(rootView, id);
      if (tileHolder == null) {
        break missingId;
      }

      // free_tile is looked up after tile_holder, so if both are absent, only tile_holder is
      // reported.
      id = R.id.free_tile;
      TextView freeTile = ViewBindings.findChildViewById(rootView, id);
      if (freeTile == null) {
        break missingId;
      }

      id = R.id.code_txt;
      TextView codeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeTxt == null) {
        break missingId;
      }

      id = R.id.share_txt;
      TextView shareTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareTxt == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ButtonLoading shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SingleLayout2Binding((ConstraintLayout) rootView, headerview, titleTxt, subtitleTxt, tileHolder, freeTile, codeTxt, shareTxt, shareBtn);
    }
    // For example, with only share_btn absent, seven lookups pass, id ends as R.id.share_btn, and
    // its resource name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
