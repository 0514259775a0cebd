package config

/**
 * Collects settings as key/value pairs; a callback takes a read-only copy of [map].
 */
class SettingsBuilder {
    val map: MutableMap<String, Any?> = HashMap()
}
