package loyaltycallbacks

/** The outcome of a loyalty call: (success, result, error). */
typealias LoyaltyResultListener = (Any?, Any?, Any?) -> Any?
