/*
 * The three kinds of address an AddressModel can hold in its type.
 */
package coffee.fore2.fore.data.model

enum class AddressType {
    CURRENT, USER, MAP
}
