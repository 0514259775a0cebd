/*
 * Holds the views of the annually_recap_rank layout: a background image and three texts (title,
 * rank_text and content_text) under a ConstraintLayout root. inflate produces the tree and bind
 * validates it. Callers get either a binding whose four public fields are all non-null or a
 * NullPointerException naming the first view absent.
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
 * Binding for layout/annually_recap_rank.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AnnuallyRecapRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView contentText;

  private AnnuallyRecapRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImg,
      @NonNull TextView title,
      @NonNull TextView rankText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.title = title;
    this.rankText = rankText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnuallyRecapRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnuallyRecapRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. When it is true, the root is added through
    // addView on parent, so a null parent would throw there.
    View root = inflater.inflate(R.layout.annually_recap_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnuallyRecapRankBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: with both title and rank_text missing, id stops at
    // R.id.title and only that name is reported.
    missingId: {
      id = R.id.background_img;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, not rootView itself, so an id placed on the
      // root element would not satisfy this lookup.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new AnnuallyRecapRankBinding((ConstraintLayout) rootView, backgroundImg, title, rankText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
