/*
 * Feature toggle states, looked up from their lowercase status strings.
 */
package coffee.fore2.fore.data.model

enum class FeatureStatus(val status : String) {
    ACTIVE("active"),
    INACTIVE("inactive");

    companion object {
        val valueStrings = values().map{ it.status to it}.toMap()
    }
}
