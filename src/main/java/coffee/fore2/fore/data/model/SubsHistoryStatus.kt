/*
 * Lists subscription history states keyed by their strings; fromString gives NONE for any unknown
 * or null string, while fromValue passes the lookup to a separate mapper.
 */
package coffee.fore2.fore.data.model

import app.model.SubsHistoryStatusMapper

enum class SubsHistoryStatus(val type: String) {
    PAID("paid"),
    WAITING_FOR_PAYMENT("waiting_for_payment"),
    WAITING_FOR_RETRY("waiting_for_retry"),
    FAILED("failed"),
    CANCELLED("cancelled"),
    IN_PROCESS("in_process"),
    NONE("");

    companion object {
        val valueStrings = values().associateBy(SubsHistoryStatus::type)

        fun fromString(valueString: String?) = valueStrings[valueString] ?: NONE

        fun fromValue(value: String): SubsHistoryStatus = SubsHistoryStatusMapper.fromValue(value)
    }
}
