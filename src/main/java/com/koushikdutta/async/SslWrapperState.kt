package com.koushikdutta.async

/*
 * Readable access to the end state that AndroidAsync keeps package-private in
 * AsyncSSLSocketWrapper, for the app's end-of-stream callback.
 */

var AsyncSSLSocketWrapper.isEnded: Boolean
    get() = mEnded
    set(value) { mEnded = value }

var AsyncSSLSocketWrapper.endException: Exception?
    get() = mEndException
    set(value) { mEndException = value }

val AsyncSSLSocketWrapper.pendingData: ByteBufferList
    get() = pending
