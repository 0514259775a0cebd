package app.appsflyer

/**
 * Values are kept as given; no parsing or validation happens here.
 */
class DeepLinkData(
    /**
     * this is what you define in one-link
     */
    val deepLinkValue: String,

    /**
     * all params from one-link in list
     */
    val deeplinkParams: List<String>
)
