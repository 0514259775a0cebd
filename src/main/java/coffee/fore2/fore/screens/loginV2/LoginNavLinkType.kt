/*
 * Kinds of LoginNavLink target, stored in parcels by constant name.
 */
package coffee.fore2.fore.screens.loginV2

enum class LoginNavLinkType {
    NONE, CLEAR_ALL_THEN_HOME, FRAGMENT
}
