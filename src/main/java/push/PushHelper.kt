package push

/** Whether the device lets the app show push notifications (see PermissionHelper). */
typealias PushHelper = coffee.fore2.fore.data.repository.PermissionHelper
