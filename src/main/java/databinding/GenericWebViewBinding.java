/*
 * Binds the generic_web_view layout by resolving fifteen required child views into public final
 * fields, including two separate WebViews, webView and webBottom. Both inflate overloads end in
 * bind. bind looks the views up one at a time in field order. The first view not found aborts the
 * binding with an exception naming its resource, so a binding is only built with every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/generic_web_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GenericWebViewBinding implements ViewBinding {
  /**
   * The inflated top-level view. It is private and reached through getRoot, while the children are
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless headerBar;

  @NonNull
  public final MaterialCardView webTop;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final CardView reloadButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialCardView optionCard;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final WebView webBottom;

  @NonNull
  public final CardView footerCard;

  /**
   * Private so instances come only from bind, after every lookup has succeeded. It stores the
   * references as given, without checking them.
   */
  private GenericWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless headerBar,
      @NonNull MaterialCardView webTop,
      @NonNull WebView webView,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout loadingLayout,
      @NonNull ImageView warningIcon,
      @NonNull CardView reloadButton,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull MaterialCardView optionCard,
      @NonNull CardView cardContainer,
      @NonNull WebView webBottom,
      @NonNull CardView footerCard) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.webTop = webTop;
    this.webView = webView;
    this.progressBar = progressBar;
    this.loadingLayout = loadingLayout;
    this.warningIcon = warningIcon;
    this.reloadButton = reloadButton;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.optionCard = optionCard;
    this.cardContainer = cardContainer;
    this.webBottom = webBottom;
    this.footerCard = footerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root. A null parent supplies no layout params, and attachToParent
    // false keeps parent.addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // parent's type without adding the root to it. The add below happens only on request, so
    // attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.generic_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericWebViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives the break
    // and can be named in the exception.
    int id;
    missingId: {
      id = R.id.header_bar;
      // findChildViewById searches only the children of rootView and their descendants, in child
      // order. The root itself is never matched, and with duplicate ids the first hit wins. A view
      // of the wrong class under this id throws ClassCastException on assignment instead of taking
      // the missing-id path.
      HeaderBarSeamless headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.web_top;
      MaterialCardView webTop = ViewBindings.findChildViewById(rootView, id);
      if (webTop == null) {
        break missingId;
      }

      // Worked case: if header_bar and web_top are found but web_view is not, id holds
      // R.id.web_view when the break runs. The message therefore names that id rather than an
      // earlier one.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.reload_button;
      CardView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.option_card;
      MaterialCardView optionCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCard == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // Looked up under its own id, so webBottom is a different WebView object from webView.
      id = R.id.web_bottom;
      WebView webBottom = ViewBindings.findChildViewById(rootView, id);
      if (webBottom == null) {
        break missingId;
      }

      id = R.id.footer_card;
      CardView footerCard = ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new GenericWebViewBinding((ConstraintLayout) rootView, headerBar, webTop, webView, progressBar, loadingLayout, warningIcon, reloadButton, contentLayout, imageView, titleText, subtitleText, optionCard, cardContainer, webBottom, footerCard);
    }
    // The label and this local share the name missingId but live in separate namespaces.
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
