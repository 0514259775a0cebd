package coffee.fore2.fore.imageloader

/** Which placeholder of an [ImageRequestBuilder] is shown: the resource id or the drawable. */
enum class PlaceholderType {
    RESOURCE,
    DRAWABLE,
}
