package coffee.fore2.fore.imageloader

/** How a loaded image is fitted to its view. */
enum class ImageLoadTransformationType {
    CENTER_CROP,
    FIT_CENTER,
}
