/*
 * Wraps the inflated referral_user_history layout, holding the root ConstraintLayout and three
 * text views. The inflate overloads inflate the layout and call bind. ReferralV2Binding also calls
 * bind on the view it finds for user_referral_history. bind looks up the three children in order
 * and throws NullPointerException naming the first one that is missing.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/referral_user_history.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReferralUserHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView referralNote;

  @NonNull
  public final TextView referralNoteHint;

  /**
   * Named referrallink in lowercase to match its layout id R.id.referrallink as written.
   */
  @NonNull
  public final TextView referrallink;

  private ReferralUserHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView referralNote,
      @NonNull TextView referralNoteHint,
      @NonNull TextView referrallink) {
    this.rootView = rootView;
    this.referralNote = referralNote;
    this.referralNoteHint = referralNoteHint;
    this.referrallink = referrallink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralUserHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at inflation. The explicit addView
    // below runs only if attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.referral_user_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralUserHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the view just tried. If
    // referral_note is found but referral_note_hint is missing, the message names
    // referral_note_hint and referrallink is not searched.
    missingId: {
      id = R.id.referral_note;
      TextView referralNote = ViewBindings.findChildViewById(rootView, id);
      if (referralNote == null) {
        break missingId;
      }

      id = R.id.referral_note_hint;
      TextView referralNoteHint = ViewBindings.findChildViewById(rootView, id);
      if (referralNoteHint == null) {
        break missingId;
      }

      id = R.id.referrallink;
      TextView referrallink = ViewBindings.findChildViewById(rootView, id);
      if (referrallink == null) {
        break missingId;
      }

      // The cast limits bind to views whose root is a ConstraintLayout.
      return new ReferralUserHistoryBinding((ConstraintLayout) rootView, referralNote, referralNoteHint, referrallink);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
