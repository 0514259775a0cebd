package callbacks

/** Callback types of the lazy list item contents. */
object ItemCallbacks {
    /** Content of one lazy list item: (item scope, index, composer, changed flags). */
    interface ItemState : (Any?, Any?, Any?, Any?) -> Any?
}
