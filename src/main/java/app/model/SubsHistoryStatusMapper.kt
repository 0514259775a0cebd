/*
 * Maps a text value to a SubsHistoryStatus, falling back to PAID for any unknown string.
 */
package app.model

import coffee.fore2.fore.data.model.SubsHistoryStatus

object SubsHistoryStatusMapper {
    fun fromValue(value: String): SubsHistoryStatus =
        SubsHistoryStatus.valueStrings[value] ?: SubsHistoryStatus.PAID
}
