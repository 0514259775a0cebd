package handlers

/** The (success, error) result handler of a screen's request, selected by kind (EndpointResultHandler). */
typealias FragmentCallback = app.fore.callbacks.EndpointResultHandler
