package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView

class MediaPlayerDetachListener(@JvmField val view: MediaPlayerRecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
    override fun c(view: View) {}

    // pauses the player when the item view of the playing holder is detached
    override fun b(child: View) {
        // Only the detach of the holder stored in i pauses playback. Clearing i makes a later
        // detach of the same view do nothing, and a null i never matches.
        if (this@MediaPlayerDetachListener.view.i?.itemView == child) {
            this@MediaPlayerDetachListener.view.a.pause()
            this@MediaPlayerDetachListener.view.i = null
        }
    }
}
