/*
 * Order cancellation states, with typesString mapping each wire string back to its constant.
 */
package coffee.fore2.fore.data.model

enum class OrderCancelStatus(val valueString: String) {
    NONE(""), PENDING("pending"), PROCESS("process"), SUCCESS("success"); companion object {
        val typesString = OrderCancelStatus.values().associateBy { it.valueString }
    }
}
