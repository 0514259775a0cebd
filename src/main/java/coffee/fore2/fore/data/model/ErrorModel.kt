package coffee.fore2.fore.data.model

/** A request error as the screens' observers name it: the endpoint's error (code and text). */
typealias ErrorModel = coffee.fore2.fore.network.EndpointError
