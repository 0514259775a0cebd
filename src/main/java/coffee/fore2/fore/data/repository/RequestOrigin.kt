package coffee.fore2.fore.data.repository

/** The screen that asked a repository to load data; written to the log with the request. */
enum class RequestOrigin {
    /** The product detail screen (it loads the stores before a product when none is selected). */
    DETAIL
}
