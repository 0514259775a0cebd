package coffee.fore2.fore.imageloader

/** How the url of an [ImageRequestBuilder] is read: a web address or a content/file Uri. */
enum class ImageLoadSourceType {
    URL,
    URI,
}
