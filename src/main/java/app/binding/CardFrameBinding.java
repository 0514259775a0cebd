/*
 * Wraps an inflated frame layout as a view binding that keeps only the root frame and a numeric
 * variant tag. Five constructor overloads take different sets of child views, but each stores just
 * the frame and the tag. The overload taking a card, an image and an edit field fixes the tag at
 * 9. getRoot returns the stored frame whatever the tag is.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CardFrameBinding implements androidx.viewbinding.ViewBinding {
    // Selects which layout variant this binding wraps
    public final int classId;
    /**
     * The first argument of every constructor, and the value getRoot returns.
     */
    public final FrameLayout root;

    /**
     * The child views passed here are not stored, and the caller's variant number is taken without
     * any range check.
     */
    public CardFrameBinding(FrameLayout frameLayout, View view, View view2, int i) {
        this.classId = i;
        this.root = frameLayout;
    }

    public CardFrameBinding(FrameLayout frameLayout, FrameLayout frameLayout2, View view, ViewGroup viewGroup, View view2, View view3, TextView textView, int i) {
        this.classId = i;
        this.root = frameLayout;
    }

    public CardFrameBinding(FrameLayout frameLayout, View view, View view2, View view3, View view4, View view5, View view6, TextView textView, int i) {
        this.classId = i;
        this.root = frameLayout;
    }

    public CardFrameBinding(FrameLayout frameLayout, View view, int i) {
        this.classId = i;
        this.root = frameLayout;
    }

    /**
     * Takes no variant argument and always tags the binding 9.
     */
    public CardFrameBinding(FrameLayout frameLayout, MaterialCardView materialCardView, ImageView imageView, EditText editText) {
        this.classId = 9;
        this.root = frameLayout;
    }

    @Override
    public final View getRoot() {
        // All fourteen explicit cases and the default return the same frame, so classId never
        // changes the result here.
        switch (this.classId) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            case 3:
                return this.root;
            case 4:
                return this.root;
            case 5:
                return this.root;
            case 6:
                return this.root;
            case 7:
                return this.root;
            case 8:
                return this.root;
            case 9:
                return this.root;
            case 10:
                return this.root;
            case 11:
                return this.root;
            case 12:
                return this.root;
            case 13:
                return this.root;
            default:
                return this.root;
        }
    }
}
