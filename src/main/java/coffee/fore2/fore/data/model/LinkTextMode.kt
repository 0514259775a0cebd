/*
 * Three display modes for link text: info, warning and disabled.
 */
package coffee.fore2.fore.data.model

enum class LinkTextMode {
    INFO, WARNING, DISABLED
}
