/*
 * Serves as a map info window adapter for store markers and also as a loader factory, decoder and
 * transcoder for drawable resources, with type choosing which loader buildLoader returns. The
 * one-argument constructor uses type 0. The info window shows the distance text of the StoreModel
 * held in the marker's tag.
 */
package app.adapter

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.delegate.FileLoader
import app.delegate.ModelLoader
import app.delegate.ModelLoaderFactory
import app.delegate.ModelRegistry
import app.delegate.ResourceDecoder
import app.delegate.StreamLoader
import app.map.InfoWindowAdapter
import app.parcel.creators.Marker
import app.provider.ResourceTranscoder
import app.util.loadDrawable
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.StoreModel

class MapLoaderAdapter : InfoWindowAdapter, ModelLoaderFactory, ResourceDecoder, ResourceTranscoder {

    val type : Int
    val context : Context

    constructor(context : Context) {
        this.type = 0
        this.context = context
    }

    constructor(context : Context, type : Int) {
        this.type = type
        this.context = context
    }

    /**
     * Any failure, such as a tag that is not a StoreModel or a layout without distance_text, is
     * printed and yields null instead of a view.
     */
    override fun getInfoContents(marker: Marker): View? {
        return try {
            val model = marker.objectTag as StoreModel
            val view = LayoutInflater.from(context).inflate(2131559122, null, false)
            val cardView = view as CardView
            val distanceText = cardView.findViewById<TextView>(R.id.distance_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.distance_text))

            distanceText.text = model.distanceText

            cardView
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onInfoWindowClick(p0: Marker) {
    }

    override fun getResourceClass(): Class<Drawable> {
        return Drawable::class.java
    }

    /**
     * Type 0 and any unknown value get the same FileLoader. Type 1 streams through this object,
     * and type 2 through a loader the registry builds from Int keys to AssetFileDescriptor.
     */
    override fun buildLoader(registry: ModelRegistry): ModelLoader<*, *> {
        return when(type){
            0->FileLoader(context,2)
            1-> StreamLoader(context, this)
            2-> StreamLoader(context, registry.build(Int::class.javaObjectType, AssetFileDescriptor::class.java))
            else-> FileLoader(context,2)
        }
    }

    /**
     * Loads the drawable by id and theme through the stored context.
     */
    override fun loadResource(res: Resources, resource: Int, newConfig: Resources.Theme?): Drawable {
        return context.loadDrawable(context, resource, newConfig)
    }

    override fun releaseResource(resource: Drawable) {
        // ничего не держим
    }

    /**
     * Returns null when the context has no connectivity service.
     */
    override fun get(): ConnectivityManager? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm
    }
}
