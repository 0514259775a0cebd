/*
 * Binds a ConstraintLayout-rooted review form: a product image and texts, like and dislike buttons
 * of the same custom type, a tag label, a tag RecyclerView, and a feedback LinearLayout with an
 * input field. Both inflate overloads create the root and hand it to bind, which fetches the nine
 * children by ID one after another. bind returns a binding only when all nine are found. The first
 * absent one aborts the lookup and raises a NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.InputText;
import coffee.fore2.fore.uiparts.ReviewLikeButton;

/**
 * Binding for layout/review_product.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReviewProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reviewProductImage;

  @NonNull
  public final TextView reviewProductName;

  @NonNull
  public final TextView reviewProductAdditional;

  @NonNull
  public final ReviewLikeButton reviewLikeButton;

  @NonNull
  public final ReviewLikeButton reviewDislikeButton;

  @NonNull
  public final TextView reviewTagLabel;

  @NonNull
  public final RecyclerView reviewProductTags;

  @NonNull
  public final LinearLayout reviewFeedback;

  @NonNull
  public final InputText reviewFeedbackInput;

  /**
   * Reachable only from bind, so each field is set from a lookup already checked for null.
   */
  private ReviewProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reviewProductImage,
      @NonNull TextView reviewProductName,
      @NonNull TextView reviewProductAdditional,
      @NonNull ReviewLikeButton reviewLikeButton,
      @NonNull ReviewLikeButton reviewDislikeButton,
      @NonNull TextView reviewTagLabel,
      @NonNull RecyclerView reviewProductTags,
      @NonNull LinearLayout reviewFeedback,
      @NonNull InputText reviewFeedbackInput) {
    this.rootView = rootView;
    this.reviewProductImage = reviewProductImage;
    this.reviewProductName = reviewProductName;
    this.reviewProductAdditional = reviewProductAdditional;
    this.reviewLikeButton = reviewLikeButton;
    this.reviewDislikeButton = reviewDislikeButton;
    this.reviewTagLabel = reviewTagLabel;
    this.reviewProductTags = reviewProductTags;
    this.reviewFeedback = reviewFeedback;
    this.reviewFeedbackInput = reviewFeedbackInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_product, parent, false);
    // If the inflater were told to attach, it would return the parent rather than the inflated
    // view. Inflating detached and adding here keeps root pointing at the layout's own root for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A break leaves id at the failing ID, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.review_product_image;
      ImageView reviewProductImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewProductImage == null) {
        break missingId;
      }

      id = R.id.review_product_name;
      TextView reviewProductName = ViewBindings.findChildViewById(rootView, id);
      if (reviewProductName == null) {
        break missingId;
      }

      id = R.id.review_product_additional;
      TextView reviewProductAdditional = ViewBindings.findChildViewById(rootView, id);
      if (reviewProductAdditional == null) {
        break missingId;
      }

      // Like and dislike are distinct views of one type, told apart only by their IDs. Swapping
      // those IDs in the layout would swap the fields without any error here.
      id = R.id.review_like_button;
      ReviewLikeButton reviewLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewLikeButton == null) {
        break missingId;
      }

      id = R.id.review_dislike_button;
      ReviewLikeButton reviewDislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewDislikeButton == null) {
        break missingId;
      }

      id = R.id.review_tag_label;
      TextView reviewTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewTagLabel == null) {
        break missingId;
      }

      id = R.id.review_product_tags;
      RecyclerView reviewProductTags = ViewBindings.findChildViewById(rootView, id);
      if (reviewProductTags == null) {
        break missingId;
      }

      id = R.id.review_feedback;
      LinearLayout reviewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (reviewFeedback == null) {
        break missingId;
      }

      id = R.id.review_feedback_input;
      InputText reviewFeedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (reviewFeedbackInput == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new ReviewProductBinding((ConstraintLayout) rootView, reviewProductImage, reviewProductName, reviewProductAdditional, reviewLikeButton, reviewDislikeButton, reviewTagLabel, reviewProductTags, reviewFeedback, reviewFeedbackInput);
    }
    // For example, if review_feedback_input is absent, all eight earlier lookups succeed, id ends
    // as R.id.review_feedback_input, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
