/*
 * The kinds a product can be; ProductModel checks BUNDLE first, then PARENT, else MAIN.
 */
package coffee.fore2.fore.data.model

enum class ProductTypeEnum {
    PARENT,
    MAIN,
    BUNDLE
}
