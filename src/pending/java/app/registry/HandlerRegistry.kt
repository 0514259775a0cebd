/*
 * Keeps an ordered list of registered entries and answers lookups against it: choosing a fetch
 * strategy, finding the first encoder for a resource class, and finding transcoders between two
 * classes. The same list is read as HandlerItem, EncoderEntry or TranscoderEntry depending on the
 * method, so a registry must hold only the entry type its callers look up. The lookups are
 * synchronized on the instance and walk the list in insertion order, so earlier registrations win.
 */
package app.registry

import app.encoder.Encoder
import app.encoding.EncoderEntry
import app.fetch.FetchStrategy
import app.fetch.ListFetchStrategy
import app.fetch.MenuLambda
import app.handler.HandlerItem
import app.transcode.IdentityTranscoder
import app.transcode.Transcoder
import app.transcode.TranscoderEntry
import coffee.fore2.fore.utils.CallbackHandler
import java.util.ArrayList

class HandlerRegistry : FetchStrategyProvider {
    @JvmField
    val handlers: ArrayList<Any?>

    constructor(kind: Int) {
        // Every kind, unknown ones included, starts with an empty list.
        when (kind) {
            2 -> this.handlers = ArrayList()
            3 -> this.handlers = ArrayList()
            4 -> this.handlers = ArrayList()
            else -> this.handlers = ArrayList()
        }
    }

    constructor(handlers: ArrayList<Any?>) {
        // The given list is kept as is, so later changes to it show up in this registry.
        this.handlers = handlers
    }

    /**
     * Only the first entry decides the strategy; an empty list throws IndexOutOfBoundsException
     * here.
     */
    override fun createFetcher(): FetchStrategy =
        if ((this.handlers[0] as HandlerItem).isFixed()) {
            MenuLambda(1, this.handlers)
        } else {
            ListFetchStrategy(this.handlers)
        }

    override fun getHandlers(): List<Any?> = this.handlers

    /**
     * False on an empty list, because the size check runs before element 0 is read.
     */
    override fun hasSingleHandler(): Boolean =
        this.handlers.size == 1 && (this.handlers[0] as HandlerItem).isFixed()

    fun addHandler(handler: CallbackHandler) {
        this.handlers.add(handler)
    }

    @Synchronized
    fun getEncoder(resourceClass: Class<*>): Encoder? {
        val size = this.handlers.size
        for (index in 0 until size) {
            val entry = this.handlers[index] as EncoderEntry
            // Matches by supertype, so an encoder registered for a parent class also serves its
            // subclasses; the first match wins.
            if (entry.dataClass.isAssignableFrom(resourceClass)) {
                return entry.encoder
            }
        }
        return null
    }

    @Synchronized
    fun getTranscoder(resourceClass: Class<*>, transcodeClass: Class<*>): Transcoder {
        // When the resource already is the wanted type, no search happens and the identity
        // transcoder is returned.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return IdentityTranscoder.instance
        }
        val iterator = this.handlers.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as TranscoderEntry
            if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder
            }
        }
        // Unlike getEncoder, a miss here is an error rather than null.
        throw IllegalArgumentException("No transcoder registered to transcode from $resourceClass to $transcodeClass")
    }

    @Synchronized
    fun getTranscodeClasses(resourceClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // Same shortcut as getTranscoder: an assignable resource yields only the target class.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            list.add(transcodeClass)
            return list
        }
        val iterator = this.handlers.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as TranscoderEntry
            // A target class is listed once even if several entries produce it, keeping first-seen
            // order.
            if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass) && !list.contains(entry.toClass)) {
                list.add(entry.toClass)
            }
        }
        return list
    }
}
