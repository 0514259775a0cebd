/*
 * Lists kinds of device permission, plus NONE.
 */
package coffee.fore2.fore.data.model

enum class PermissionType {
    LOCATION,
    CONTACT,
    CAMERA,
    READ_STORAGE,
    WRITE_STORAGE,
    NONE,
}
