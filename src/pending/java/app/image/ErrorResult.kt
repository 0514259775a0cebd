/*
 * Holds the failed outcome of an image request: an optional fallback drawable, the ImageRequest
 * that produced it (exposed through getRequest) and the throwable. equals and hashCode both cover
 * all three fields in the same order, so two results match only when the drawable, the request and
 * the throwable each compare equal.
 */
package app.image

import android.graphics.drawable.Drawable

/**
 * Represents the state of an image request when it fails.
 *
 */
class ErrorResult(
    val drawable: Drawable?,
    private val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult() {
    override fun getRequest(): ImageRequest {
        return request
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        if (drawable != other.drawable) return false
        if (request != other.request) return false
        return throwable == other.throwable
    }

    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }

}
