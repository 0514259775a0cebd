package callbacks

import kotlin.jvm.internal.Ref

/**
 * The value-change callback of an input row ([kind] 4): keeps the typed text in [text], which
 * the row reads for its value and its clear button, and passes it on to [onValueChange]. [label]
 * is the row's label.
 */
class ValueChangeCallback(
    val label: String,
    val text: Ref.ObjectRef<String>,
    val onValueChange: (String) -> Unit,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.element = value
        onValueChange(value)
    }
}
