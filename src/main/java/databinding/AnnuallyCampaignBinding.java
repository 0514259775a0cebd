/*
 * Holds typed references to the root ConstraintLayout and four child views of the
 * annually_campaign layout. Callers either inflate the layout, which inflates and then delegates
 * to bind, or call bind on a view tree they already have. bind looks each required child up once
 * and fails with a NullPointerException naming the first one absent, so a constructed binding
 * never holds a null view.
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
import coffee.fore2.fore.uiparts.RoundedButtonText;

/**
 * Binding for layout/annually_campaign.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AnnuallyCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ctaImage;

  @NonNull
  public final RoundedButtonText ctaButton;

  @NonNull
  public final ImageView closeButton;

  private AnnuallyCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull ImageView ctaImage,
      @NonNull RoundedButtonText ctaButton,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.ctaImage = ctaImage;
    this.ctaButton = ctaButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnuallyCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnuallyCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is left false here and done by the explicit addView below, so the root is added at
    // most once whatever attachToParent says. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.annually_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnuallyCampaignBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the first
    // missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cta_image;
      ImageView ctaImage = ViewBindings.findChildViewById(rootView, id);
      if (ctaImage == null) {
        break missingId;
      }

      id = R.id.cta_button;
      RoundedButtonText ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new AnnuallyCampaignBinding((ConstraintLayout) rootView, title, ctaImage, ctaButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
