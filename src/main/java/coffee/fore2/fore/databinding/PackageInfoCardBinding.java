/*
 * Binds the package_info_card layout: a LinearLayout root containing a ConstraintLayout container,
 * a CardView and three TextViews for header, content and footer. Every way of creating the binding
 * ends in bind, which looks up the five children by id in field order. It throws a
 * NullPointerException naming the first absent id; on success the private constructor stores each
 * view in a public final field that callers read directly.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/package_info_card.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PackageInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container's type is independent of the root's: bind casts this child to ConstraintLayout
   * and casts the root separately to LinearLayout.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView footerText;

  /**
   * Argument order in bind must follow this parameter list. The three TextView parameters are not
   * next to each other (the CardView sits between content and footer), yet swapping any two
   * TextViews would still compile and mislabel them.
   */
  private PackageInfoCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardContainer,
      @NonNull TextView headerText,
      @NonNull TextView contentText,
      @NonNull CardView cardView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.headerText = headerText;
    this.contentText = contentText;
    this.cardView = cardView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent but with false gives the root proper layout parameters without
    // attaching it until the addView step.
    View root = inflater.inflate(R.layout.package_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageInfoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run container, header, content, card, footer; that order decides which id the
      // error names when more than one is absent.
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type getRoot promises.
      return new PackageInfoCardBinding((LinearLayout) rootView, cardContainer, headerText, contentText, cardView, footerText);
    }
    // Uses the id from the failed lookup; if header_text is missing, the message ends with the
    // full resource name whose entry is header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
