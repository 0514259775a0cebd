/*
 * Binds fragment_set_notif and exposes a header bar, a section heading, three ConstraintLayout
 * sections and four SwitchTextItem switches. inflate creates the tree unattached, attaches it on
 * request and hands the root to bind. bind checks nine ids in field order and builds the binding
 * only when each one is present. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.SwitchTextItem;

/**
 * Binding for layout/fragment_set_notif.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentSetNotifBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so bind's cast fails with ClassCastException if the layout's top
   * element changes type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ConstraintLayout containers and the SwitchTextItem views are separate fields under
   * separate ids, for example email_section and section_email.
   */
  @NonNull
  public final ConstraintLayout emailSection;

  @NonNull
  public final TextView headerSection;

  @NonNull
  public final SwitchTextItem sectionEmail;

  @NonNull
  public final ConstraintLayout smsSection;

  @NonNull
  public final SwitchTextItem sectionSMS;

  @NonNull
  public final ConstraintLayout whatsappSection;

  @NonNull
  public final SwitchTextItem sectionWa;

  @NonNull
  public final SwitchTextItem pushNotifSwitch;

  @NonNull
  public final HeaderBar headerBar;

  private FragmentSetNotifBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout emailSection,
      @NonNull TextView headerSection,
      @NonNull SwitchTextItem sectionEmail,
      @NonNull ConstraintLayout smsSection,
      @NonNull SwitchTextItem sectionSMS,
      @NonNull ConstraintLayout whatsappSection,
      @NonNull SwitchTextItem sectionWa,
      @NonNull SwitchTextItem pushNotifSwitch,
      @NonNull HeaderBar headerBar) {
    this.rootView = rootView;
    this.emailSection = emailSection;
    this.headerSection = headerSection;
    this.sectionEmail = sectionEmail;
    this.smsSection = smsSection;
    this.sectionSMS = sectionSMS;
    this.whatsappSection = whatsappSection;
    this.sectionWa = sectionWa;
    this.pushNotifSwitch = pushNotifSwitch;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachment out of the inflater so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_set_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNotifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows field order; a layout lacking both email_section and header_bar
      // reports email_section because it is checked first.
      id = R.id.email_section;
      ConstraintLayout emailSection = ViewBindings.findChildViewById(rootView, id);
      if (emailSection == null) {
        break missingId;
      }

      id = R.id.header_section;
      TextView headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.section_email;
      SwitchTextItem sectionEmail = ViewBindings.findChildViewById(rootView, id);
      if (sectionEmail == null) {
        break missingId;
      }

      id = R.id.sms_section;
      ConstraintLayout smsSection = ViewBindings.findChildViewById(rootView, id);
      if (smsSection == null) {
        break missingId;
      }

      // The id is sectionSMS as written, unlike the snake_case ids around it, so a rename in the
      // layout has to be matched here exactly.
      id = R.id.sectionSMS;
      SwitchTextItem sectionSMS = ViewBindings.findChildViewById(rootView, id);
      if (sectionSMS == null) {
        break missingId;
      }

      id = R.id.whatsapp_section;
      ConstraintLayout whatsappSection = ViewBindings.findChildViewById(rootView, id);
      if (whatsappSection == null) {
        break missingId;
      }

      id = R.id.section_wa;
      SwitchTextItem sectionWa = ViewBindings.findChildViewById(rootView, id);
      if (sectionWa == null) {
        break missingId;
      }

      id = R.id.push_notif_switch;
      SwitchTextItem pushNotifSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifSwitch == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // All nine references are non-null at this point, as the @NonNull fields promise.
      return new FragmentSetNotifBinding((LinearLayout) rootView, emailSection, headerSection, sectionEmail, smsSection, sectionSMS, whatsappSection, sectionWa, pushNotifSwitch, headerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
