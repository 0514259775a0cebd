package coffee.fore2.fore.network

/**
 * Custom http methods
 */
enum class RequestMethod {
    /**
     * DEL stands in for the HTTP DELETE method name.
     */
    GET,POST,DEL,PUT
}
