/*
 * Holds a card row's root CardView plus two of its child views. Each of the two constructors
 * records its variant in classId, and getRoot hands back the root card for either variant.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  // Identifies which layout variant built this binding.
  public final int classId;

  public final CardView root;

  public final View contentView;

  public final View dividerView;

  public CardItemBinding(
      CardView root,
      TextView containerView,
      View contentView,
      TextView tvDrawerFooterBadge,
      TextView titleView,
      TextView tvCalledAtName,
      LinearLayout imageView,
      View dateTextView) {
    this.classId = 0;
    this.root = root;
    this.contentView = contentView;
    // dividerView takes the last argument in both constructors: dateTextView here and noReportView
    // below. The two variants therefore fill it from differently named views.
    this.dividerView = dateTextView;
  }

  public CardItemBinding(
      CardView root,
      LinearLayout containerView,
      TextView titleView,
      TextView subtitleView,
      View contentView,
      TextView lastWeekSales,
      LinearLayout dividerView,
      View noReportView) {
    this.classId = 1;
    this.root = root;
    this.contentView = contentView;
    this.dividerView = noReportView;
  }

  @Override
  public View getRoot() {
    // Variants 0 and 1 both end at root, so the switch never changes the result.
    switch (classId) {
      case 0:
        return root;
      default:
        break;
    }
    return root;
  }
}
