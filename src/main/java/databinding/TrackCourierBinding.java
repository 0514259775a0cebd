/*
 * Binds the track_courier screen: bind resolves nine child views by id and stores them in public
 * final fields with the ConstraintLayout root. They are the HeaderBar, the status text, the
 * profile name, label and phone texts, the call CardView, the history RecyclerView, the ButtonText
 * and a ProgressBar. inflate builds the tree from the layout and always finishes in bind, so every
 * binding obtained through either path has all nine views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/track_courier.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class TrackCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView profileNameText;

  @NonNull
  public final TextView profileLabelText;

  @NonNull
  public final TextView profilePhoneText;

  @NonNull
  public final CardView callButton;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final ButtonText btnLiveTrack;

  @NonNull
  public final ProgressBar progressBar;

  private TrackCourierBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull TextView statusText,
      @NonNull TextView profileNameText,
      @NonNull TextView profileLabelText,
      @NonNull TextView profilePhoneText,
      @NonNull CardView callButton,
      @NonNull RecyclerView historyRecycler,
      @NonNull ButtonText btnLiveTrack,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.statusText = statusText;
    this.profileNameText = profileNameText;
    this.profileLabelText = profileLabelText;
    this.profilePhoneText = profilePhoneText;
    this.callButton = callButton;
    this.historyRecycler = historyRecycler;
    this.btnLiveTrack = btnLiveTrack;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackCourierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, addView is called on
    // parent, so parent must not be null.
    View root = inflater.inflate(R.layout.track_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackCourierBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id on the view that was not found. The
    // search stops at the first miss, and later views go unchecked.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // profile_label_text is looked up before profile_name_text, the reverse of the field and
      // constructor order, so a layout missing both reports profile_label_text.
      id = R.id.profile_label_text;
      TextView profileLabelText = ViewBindings.findChildViewById(rootView, id);
      if (profileLabelText == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.profile_phone_text;
      TextView profilePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneText == null) {
        break missingId;
      }

      id = R.id.call_button;
      CardView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.btn_live_track;
      ButtonText btnLiveTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveTrack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with profileNameText before profileLabelText,
      // unlike the lookup order above. Both are TextViews, so swapping them would still compile,
      // which is why this order matters.
      return new TrackCourierBinding((ConstraintLayout) rootView, headerBar, statusText, profileNameText, profileLabelText, profilePhoneText, callButton, historyRecycler, btnLiveTrack, progressBar);
    }
    // Builds the message from the resource name of the missing id. For example, a layout without
    // progress_bar but with the other eight views fails naming progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
