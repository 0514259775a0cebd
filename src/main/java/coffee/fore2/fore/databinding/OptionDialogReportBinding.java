/*
 * Binds option_dialog_report, exposing three TextViews (screen title, close, order issue) and two
 * MaterialButtons (report and reject). Instances come only from bind, reached directly or through
 * either inflate overload. bind resolves the five ids in field order and throws a
 * NullPointerException naming the first id it cannot find.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/option_dialog_report.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OptionDialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScreenTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOrderIssue;

  /**
   * btnReport and btnReject are both MaterialButton, so swapping their ids in the layout would
   * still bind without error; only the ids tell them apart.
   */
  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final MaterialButton btnReject;

  private OptionDialogReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScreenTitle,
      @NonNull TextView tvClose,
      @NonNull TextView tvOrderIssue,
      @NonNull MaterialButton btnReport,
      @NonNull MaterialButton btnReject) {
    this.rootView = rootView;
    this.tvScreenTitle = tvScreenTitle;
    this.tvClose = tvClose;
    this.tvOrderIssue = tvOrderIssue;
    this.btnReport = btnReport;
    this.btnReject = btnReject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionDialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionDialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionDialogReportBinding bind(@NonNull View rootView) {
    // Left unassigned here; Java's definite-assignment rules are still met because the labeled
    // block assigns it before any break.
    int id;
    missingId: {
      id = R.id.tv_screen_title;
      TextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_order_issue;
      TextView tvOrderIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIssue == null) {
        break missingId;
      }

      id = R.id.btn_report;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      return new OptionDialogReportBinding((ConstraintLayout) rootView, tvScreenTitle, tvClose, tvOrderIssue, btnReport, btnReject);
    }
    // Example: with tv_order_issue absent, tv_screen_title and tv_close resolve and id is left at
    // R.id.tv_order_issue. The thrown message is then the fixed prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
