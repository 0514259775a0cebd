/*
 * A schedule view that keeps every behaviour of StoreInfoSchedule and only swaps the inflated
 * layout, which the parent's init reads through getLayout.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import coffee.fore2.fore.R

class StoreInfoNewSchedule @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StoreInfoSchedule(context, attrs, defStyleAttr) {
    @LayoutRes
    override fun getLayout(): Int {
        // This layout must contain the same view ids that the parent's schedule binding looks up.
        return R.layout.layout_store_info_schedule_2
    }
}
