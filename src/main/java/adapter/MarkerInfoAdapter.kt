package adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** The info window of a store marker: its title (the store name) and snippet (e.g. its address). */
class MarkerInfoAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {
    override fun getInfoContents(marker: Marker): View? {
        val title = marker.title ?: return null
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding / 2, padding, padding / 2)
            addView(TextView(context).apply { text = title })
            marker.snippet?.takeIf { it.isNotEmpty() }?.let { snippet ->
                addView(TextView(context).apply { text = snippet })
            }
        }
    }

    /** The default frame is kept (only the contents are ours). */
    override fun getInfoWindow(marker: Marker): View? = null
}
