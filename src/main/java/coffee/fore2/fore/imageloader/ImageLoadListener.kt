package coffee.fore2.fore.imageloader

/** Told when the image of a request has been shown or has failed to load. */
fun interface ImageLoadListener {
    fun onImageLoaded(success: Boolean)
}
