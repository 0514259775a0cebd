package app.image

import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder

/** Hands the built request to the app's image loader. */
fun ImageRequestBuilder.request() {
    ImageLoader.load(this)
}
