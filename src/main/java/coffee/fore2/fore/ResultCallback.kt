package coffee.fore2.fore

/** A callback that is handed one result, or null when none came (CallbackDispatcher label 16 on an error). */
typealias ResultCallback = (Any?) -> Any?
