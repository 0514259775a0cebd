/*
 * Lists the promotion kinds: none, normal and bundle.
 */
package coffee.fore2.fore.compose

enum class PromoType {
    NONE,
    NORMAL,
    BUNDLE,
}
