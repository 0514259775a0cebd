/*
 * Runs one of several small jobs chosen by kind, with first and second as its two untyped inputs.
 * Kinds 0 to 2 pass UI data on: a card's product to a callback, a product selection to the
 * fragment's view model with a SelectionCallback, or an address option's type, title and detail to
 * a callback. Any other kind, which the connection constructor sets, reads frames until the reader
 * stops and then closes the connection and the reader.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.compose.ProductCardState
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.screens.ProductDetailFragment
import coffee.fore2.fore.screens.SelectionCallback
import coffee.fore2.fore.uiparts.AddressOption
import http.FrameConnection
import http.FrameReader
import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import selection.ProductSelection
import util.Closeables

class DispatchingTask : Function0<Any?> {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The reader is stored in first and the connection in second, which is the order the default
     * branch casts them back in.
     */
    constructor(connection: FrameConnection, reader: FrameReader) {
        this.kind = 3
        this.second = connection
        this.first = reader
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val product: ProductModel = (this.second as ProductCardState).product
                (this.first as Function1<Any?, Any?>).invoke(product)
                return Unit
            }
            1 -> {
                val selection = this.second as ProductSelection
                val fragment = this.first as ProductDetailFragment
                fragment.getViewModel().select(selection, SelectionCallback(13, fragment, selection))
                return Unit
            }
            2 -> {
                val option = this.second as AddressOption
                val type: AddressType = option.type
                (this.first as Function3<Any?, Any?, Any?, Any?>).invoke(type, option.title, option.detail)
                return Unit
            }
            else -> {
                val connection = this.second as FrameConnection
                val reader = this.first as FrameReader
                // These defaults remain if anything other than an IOException is thrown. In that
                // case the finally block closes with INTERNAL_ERROR for both codes.
                var connectionErrorCode = ErrorCode.INTERNAL_ERROR
                var streamErrorCode = ErrorCode.INTERNAL_ERROR
                var errorException: IOException? = null
                try {
                    // The first call passes true and must succeed, or the read is treated as a
                    // protocol error. Later calls pass false, and the loop ends when nextFrame
                    // returns false.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.nextFrame(false, this)) {
                    }
                    // A normal end of reading closes the connection with NO_ERROR and cancels its
                    // streams.
                    connectionErrorCode = ErrorCode.NO_ERROR
                    streamErrorCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    errorException = e
                    connectionErrorCode = ErrorCode.PROTOCOL_ERROR
                    streamErrorCode = ErrorCode.PROTOCOL_ERROR
                } finally {
                    connection.close(connectionErrorCode, streamErrorCode, errorException)
                    Closeables.closeQuietly(reader)
                }
                return Unit
            }
        }
    }
}
