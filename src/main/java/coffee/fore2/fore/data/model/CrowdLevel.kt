/*
 * Maps the strings "normal" and "busy" to crowd-level constants through a map built once from all
 * values.
 */
package coffee.fore2.fore.data.model

enum class CrowdLevel(val crowdLevel: String) {
    NORMAL("normal"),
    BUSY("busy");

    companion object {
        @JvmField val crowdValues: Map<String, CrowdLevel> = mutableMapOf<String, CrowdLevel>().apply {
            values().forEach {
                put(it.crowdLevel, it)
            }
        }
    }
}
