/*
 * Ties the transaction source layout root to an icon, a title, a schedule LinearLayout and two
 * schedule TextViews. inflate produces the view tree. bind then resolves the five children by id
 * in order and builds the binding only when all are present. The fields are final and public, so
 * callers read the views directly from one binding instance.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/v_transaction_source.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class VTransactionSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout scheduleView;

  @NonNull
  public final TextView scheduleTextView;

  @NonNull
  public final TextView scheduleTime;

  private VTransactionSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView title,
      @NonNull LinearLayout scheduleView,
      @NonNull TextView scheduleTextView,
      @NonNull TextView scheduleTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.scheduleView = scheduleView;
    this.scheduleTextView = scheduleTextView;
    this.scheduleTime = scheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VTransactionSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VTransactionSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the root's layout params from the
    // parent. Attaching happens afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.v_transaction_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VTransactionSourceBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null breaks here with id left on that view. A root lacking only
    // schedule_time still runs the first four lookups before failing on the fifth.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The lookup is generic, so if a view with this id exists but is not a TextView, the
      // assignment throws ClassCastException rather than breaking out.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.schedule_view;
      LinearLayout scheduleView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.schedule_text_view;
      TextView scheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTextView == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      return new VTransactionSourceBinding((ConstraintLayout) rootView, icon, title, scheduleView, scheduleTextView, scheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
