/*
 * Pairs one permission type with whether it was granted, and adds flags telling whether that type
 * is location, contact or camera.
 */
package app.model

import coffee.fore2.fore.data.model.PermissionType

data class PermissionModel(
    val permissionType: PermissionType,
    val status: Boolean
) {
    val isLocation: Boolean = (permissionType == PermissionType.LOCATION)
    val isContact: Boolean = (permissionType == PermissionType.CONTACT)
    val isCamera: Boolean = (permissionType == PermissionType.CAMERA)
    /** The permission was granted. */
    val isGranted: Boolean get() = status
}
