/*
 * Lists the three bundle kinds a product can have.
 */
package coffee.fore2.fore.data.model

enum class BundleTypeEnum {
    NOT_BUNDLE, BUNDLE, SELECTABLE_BUNDLE
}
