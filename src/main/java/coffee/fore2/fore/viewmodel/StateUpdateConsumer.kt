/*
 * Rx consumer for HomeViewModel. Branch 0 mirrors a location permission's status into
 * loggedInLiveData; any other branch posts the value, as Int?, to notificationLiveData.
 */
package coffee.fore2.fore.viewmodel

import io.reactivex.rxjava3.functions.Consumer
import app.model.PermissionModel

class StateUpdateConsumer(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val branch: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (branch) {
            0 -> {
                val permission = value as PermissionModel
                // Non-location permissions are ignored. The value is set only when it changes, so
                // observers are not called again with the same status.
                if (permission.isLocation && permission.status != viewModel.loggedInLiveData.value) {
                    viewModel.loggedInLiveData.setValue(permission.status)
                }
            }
            else -> {
                viewModel.notificationLiveData.setValue(value as Int?)
            }
        }
    }
}
