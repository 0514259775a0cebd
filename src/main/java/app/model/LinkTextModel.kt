package app.model

import coffee.fore2.fore.data.model.LinkTextMode

/**
 * Pairs a display text with its LinkTextMode and a caller-defined tag.
 */
data class LinkTextModel(
    val text: String,
    val textMode: LinkTextMode,
    val tag: String
) {
    /** The mode the link list colours the text by. */
    val mode: LinkTextMode get() = textMode
    /** The row's key (what a tap on it means). */
    val refKey: String get() = tag
}
