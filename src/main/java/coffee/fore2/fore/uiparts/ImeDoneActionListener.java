/*
 * Tells a TextView that the done action was handled by returning true for it; any other action id
 * returns false, leaving it to the view's default handling.
 */
package coffee.fore2.fore.uiparts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ImeDoneActionListener implements TextView.OnEditorActionListener {
    public ImeDoneActionListener() {
        super();
    }

    // Consumes only the IME "done" action (6).
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE;
    }
}
