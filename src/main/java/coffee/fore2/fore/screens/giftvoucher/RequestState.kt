package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.network.EndpointError

/** The state of a list the screen loads: still loading, loaded with [Success.data], or failed. */
sealed class RequestState<out T> {
    object Loading : RequestState<Nothing>()

    data class Success<out T>(val data: T) : RequestState<T>()

    /** The request failed; [error] is the server's error when there was one. */
    data class Error(val error: EndpointError?) : RequestState<Nothing>()
}
