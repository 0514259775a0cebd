package coffee.fore2.fore.imageloader

/** Loads the image an [ImageRequestBuilder] describes into its target view. */
fun interface ImageRequestLoader {
    fun load(request: ImageRequestBuilder)
}
