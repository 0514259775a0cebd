/*
 * Binds several layouts with a ConstraintLayout root to the same eight named view fields plus
 * layoutType. The largest layout holds a HeaderBarSearch, a RecyclerView and a
 * StoreListChangeMethod. bind checks eight child IDs in a fixed order with
 * ViewFinder.findChildViewById and throws a NullPointerException naming the first one missing.
 * Otherwise it builds the layoutType 3 object, with the root cast to ConstraintLayout. The other
 * constructors set layoutType to 0, 1 or 2, or take it from the caller, and put different widget
 * classes into the same fields. So what a field holds, and whether it is null, depends on
 * layoutType.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coffee.fore2.fore.uiparts.HeaderBarSearch;
import coffee.fore2.fore.uiparts.StoreListChangeMethod;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class StoreListSearchBinding implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final ConstraintLayout rootView;
    public final View containerView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Holds the HeaderBarSearch only in layout 3; layouts 0, 1 and 2 put a TextView here, and the
     * preview constructor puts null.
     */
    public final View storeListHeaderBar;
    public final View dividerView;
    /**
     * A RecyclerView in layout 3, an ImageView in layout 0, a CardView in layout 2, any View in
     * layout 1, and null from the preview constructor.
     */
    public final View listView;
    public final View footerView;
    public final View methodView;

    /**
     * Layout 3, as assembled by bind. The argument order follows the order of the ID lookups
     * there, not the order the fields are declared in.
     */
    public StoreListSearchBinding(ConstraintLayout rootView, ConstraintLayout containerView, View dividerView, TextView titleText, RecyclerView listView, StoreListChangeMethod methodView, HeaderBarSearch storeListHeaderBar, ConstraintLayout footerView, TextView subtitleText) {
        this.layoutType = 3;
        this.rootView = rootView;
        this.containerView = containerView;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.listView = listView;
        this.methodView = methodView;
        this.storeListHeaderBar = storeListHeaderBar;
        this.footerView = footerView;
        this.subtitleText = subtitleText;
    }

    public static StoreListSearchBinding bind(View view) {
        // id tracks the ID of the lookup in progress, so the failure message names the first view
        // that was not found.
        int id = 2131363968;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131363968, view);
        if (constraintLayout != null) {
            id = 2131365195;
            View divider = ViewFinder.findChildViewById(2131365195, view);
            if (divider != null) {
                id = 2131365368;
                TextView textView = (TextView) ViewFinder.findChildViewById(2131365368, view);
                if (textView != null) {
                    id = 2131365403;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131365403, view);
                    if (recyclerView != null) {
                        id = 2131365404;
                        StoreListChangeMethod storeListChangeMethod = (StoreListChangeMethod) ViewFinder.findChildViewById(2131365404, view);
                        if (storeListChangeMethod != null) {
                            id = 2131365405;
                            HeaderBarSearch headerBarSearch = (HeaderBarSearch) ViewFinder.findChildViewById(2131365405, view);
                            if (headerBarSearch != null) {
                                id = 2131365440;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(2131365440, view);
                                if (constraintLayout2 != null) {
                                    id = 2131365441;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(2131365441, view);
                                    if (textView2 != null) {
                                        // The root is cast only after all eight children are
                                        // found, so a root of the wrong class fails here with
                                        // ClassCastException.
                                        return new StoreListSearchBinding((ConstraintLayout) view, constraintLayout, divider, textView, recyclerView, storeListChangeMethod, headerBarSearch, constraintLayout2, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the int ID is turned into its resource name for
        // the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Layout 0: dividerView and listView are ImageViews, methodView is a LinearLayout, and
     * containerView is the last argument.
     */
    public StoreListSearchBinding(ConstraintLayout rootView, ImageView dividerView, LinearLayout methodView, TextView titleText, TextView subtitleText, TextView storeListHeaderBar, ImageView listView, TextView footerView, ConstraintLayout containerView) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.methodView = methodView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.storeListHeaderBar = storeListHeaderBar;
        this.listView = listView;
        this.footerView = footerView;
        this.containerView = containerView;
    }

    /**
     * Layout 1: containerView, listView and methodView accept any View.
     */
    public StoreListSearchBinding(ConstraintLayout rootView, TextView titleText, View containerView, ImageView dividerView, View listView, View methodView, TextView subtitleText, TextView storeListHeaderBar, TextView footerView) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.containerView = containerView;
        this.dividerView = dividerView;
        this.listView = listView;
        this.methodView = methodView;
        this.subtitleText = subtitleText;
        this.storeListHeaderBar = storeListHeaderBar;
        this.footerView = footerView;
    }

    /**
     * Layout 2: dividerView, listView and methodView are CardViews, and containerView accepts any
     * View.
     */
    public StoreListSearchBinding(ConstraintLayout rootView, View containerView, TextView titleText, TextView subtitleText, TextView storeListHeaderBar, CardView dividerView, CardView listView, TextView footerView, CardView methodView) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.containerView = containerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.storeListHeaderBar = storeListHeaderBar;
        this.dividerView = dividerView;
        this.listView = listView;
        this.footerView = footerView;
        this.methodView = methodView;
    }

    /**
     * The item preview row (an icon, the card around it, subtitle and title); the other views
     * are absent. layoutType is the caller's.
     */
    public StoreListSearchBinding(ConstraintLayout rootView, ImageView iconView, View cardView, TextView subtitleText, TextView titleText, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        // Callers read the preview's card through containerView and its icon through dividerView.
        this.containerView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // Fields this layout lacks are set to null, so code reading them after this constructor
        // needs a null check.
        this.storeListHeaderBar = null;
        this.dividerView = iconView;
        this.listView = null;
        this.footerView = null;
        this.methodView = null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
