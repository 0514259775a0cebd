/*
 * Binds screens whose root is a FrameLayout, keeping the root, one child view as contentView, and
 * a viewType tag; every other view argument is dropped. getRoot returns rootFrame for any tag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.CircleText;
import coffee.fore2.fore.uiparts.RoundedButtonText;

public final class FrameScreenBinding implements ViewBinding {
    // Tells which layout variant this binding was created for
    public final int viewType;

    @NonNull
    public final FrameLayout rootFrame;

    @Override
    @NonNull
    public final View getRoot() {
        // All branches return rootFrame, so the tag has no effect on which view is the root.
        switch (viewType) {
            case 0:
                return rootFrame;
            case 1:
                return rootFrame;
            case 2:
                return rootFrame;
            default:
                return rootFrame;
        }
    }

    @NonNull
    public final View contentView;

    /**
     * viewType comes from the caller. frameLayout1 is a second FrameLayout that is not stored, and
     * the argument named contentView is the one kept.
     */
    public FrameScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout1,
                               @NonNull TextView textView2, @NonNull View contentView, int viewType) {
        this.viewType = viewType;
        this.rootFrame = rootView;
        this.contentView = contentView;
    }

    /**
     * Fixes viewType to 0, a value the caller-supplied overload can also produce. contentView is
     * the last argument.
     */
    public FrameScreenBinding(@NonNull FrameLayout rootView, @NonNull RoundedButtonText buttonTextstep5new,
                               @NonNull CircleText circleMessage, @NonNull ButtonIcon buttonIconstep5new,
                               @NonNull TextView textstep5new, @NonNull CardView cardswipe, @NonNull TextView textView8,
                               @NonNull TextView textView9, @NonNull View buttonTextstep5new2) {
        this.viewType = 0;
        this.rootFrame = rootView;
        this.contentView = buttonTextstep5new2;
    }
}
