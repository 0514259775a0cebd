/*
 * Forwards bind and unbind callbacks to the object in target, whose expected type is fixed by
 * kind. Kinds 0 and 1 log the component name and post a task built with this adapter to the
 * holder's handler(). Kind 2 turns the binder into an i_2 and stores it on the Room o instance.
 * Remaining kinds check for a Context and look up a local TabsService. On disconnection, kinds 0
 * to 2 are undone by posting a task or by clearing o.g.
 */
package app.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import androidx.room.h_2
import androidx.room.i_2
import androidx.room.o
import androidx.room.p_2
import binders.TabsService
import clients.TabsClient
import io.sentry.android.core.SentryLogcatAdapter
import remote.ConnectedTask
import remote.ServiceDisconnectTask
import remote.ServiceHolder
import stubs.TabsServiceStub
import tasks.ServiceConnectedTask

// kind 0 = ConnectionHolder, 1 = ServiceHolder, 2 = Room's o,
// anything else = a Custom Tabs connection whose target is the application Context.
class ServiceConnectionAdapter(@JvmField var target: Any?, @JvmField val kind: Int) : ServiceConnection {
    /**
     * Leaves target null with kind 3, so onServiceConnected throws unless target is first assigned
     * a Context.
     */
    constructor() : this(null, 3)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            0 -> { // ConnectionHolder
                val self = target as ConnectionHolder
                self.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                self.handler().post(ServiceConnectedTask(this, service))
            }
            1 -> { // ServiceHolder
                val self = target as ServiceHolder
                self.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                self.handler().post(ConnectedTask(this, service))
            }
            2 -> { // o (Room)
                val stubInit = p_2.m
                // A null binder gives a null interface. An in-process implementation of i_2 is
                // used directly, and any other binder is wrapped in a new h_2 whose l field is set
                // to it.
                val iInterface: i_2? = if (service == null) null else {
                    val localInterface = service.queryLocalInterface(i_2.b)
                    if (localInterface != null && localInterface is i_2) localInterface
                    else h_2().also { it.l = service }
                }
                val self = target as o
                self.g = iInterface
                if (iInterface != null) {
                    try {
                        // Registration runs only when an interface exists. A RemoteException is
                        // logged as a warning and leaves f unchanged.
                        self.f = iInterface.q(self.j, self.a)
                    } catch (e: RemoteException) {
                        SentryLogcatAdapter.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                    }
                }
            }
            else -> { // Custom Tabs
                if (target as Context? == null) {
                    throw IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.")
                }
                val stubInit = TabsServiceStub.marker
                // Only an in-process TabsService is accepted. A remote binder or a null service
                // yields null, with no wrapping as in kind 2.
                val iInterface: TabsService? = service?.queryLocalInterface(TabsService.DESCRIPTOR)?.let { iInterface0 ->
                    if (iInterface0 != null && iInterface0 is TabsService) iInterface0 else null
                }
                val client = TabsClient(28)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> {
                val self = target as ConnectionHolder
                self.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                self.handler().post(ConnectionDisconnectTask(this, 1))
            }
            1 -> {
                val self = target as ServiceHolder
                self.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                self.handler().post(ServiceDisconnectTask(this, 1))
            }
            // Clearing g undoes the assignment made in onServiceConnected.
            2 -> (target as o).g = null
            // other kinds: nothing to do
        }
    }
}
