/*
 * Holds a top-up destination's id, name and an untyped list of entries.
 */
package app.topup

data class OVO3TopupDestinationModel(

    val id: String,
    val name: String,
    val topupList: ArrayList<*>
)
