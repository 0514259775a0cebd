package listeners

import android.app.Activity
import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/**
 * Observer of the test radio list's selections: logs each selected item, as the standalone test
 * item logs its clicks. [DEFAULT] is the error observer that goes with it.
 */
class ItemSelectionListener(val activity: Activity) : Consumer<Any> {
    override fun accept(item: Any) {
        Log.d("Test Radio Item", "On recycler item selected: $item")
    }

    companion object {
        @JvmField
        val DEFAULT = Consumer<Throwable> { error -> Log.e("Test Radio Item", "Selection error", error) }
    }
}
