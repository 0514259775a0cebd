/*
 * Gives every holder built for the same filename the same ReentrantLock, looked up in a static map
 * under `locksMonitor`. When requested, it also creates an ObjectPair whose first slot holds
 * `d_2.q` applied to the filename and ".lck".
 */
package app.filelock

import androidx.compose.ui.graphics.colorspace.d_2
import app.measurement.BYOSCompletionCallback
import app.util.ObjectPair
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class FileLockHolder(filename: String, useLockFile: Boolean) {


    companion object {
        val locksMonitor = BYOSCompletionCallback(23)
        /**
         * Entries are never removed, so the map keeps one lock per distinct filename for the
         * process lifetime.
         */
        val locksByFilename = LinkedHashMap<String, Any>()
    }

    /**
     * `getOrPut` runs inside the monitor, so two holders created at once for one filename cannot
     * get different locks.
     */
    val lock: ReentrantLock = synchronized(locksMonitor){
        val anyObject = locksByFilename.getOrPut(filename){
            ReentrantLock()
        }

        anyObject as ReentrantLock
    }

    val lockFile: ObjectPair?

    init {
        lockFile = if(useLockFile){
            val objectPair = ObjectPair()
            objectPair.first = d_2.q(filename, ".lck" )
            objectPair
        }else{
            null
        }
    }

}
