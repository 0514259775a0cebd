/*
 * Serves two callbacks from five untyped fields, and each callback casts those fields to different
 * types. g treats source as an Executor and submits an x_2 job that receives the completer. then
 * requires both Firebase Installations tasks to have succeeded, fetches from the backend, and
 * caches the configs when the status is 0.
 */
package app.remoteconfig

import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.i_2
import androidx.lifecycle.MutableLiveData
import androidx.work.x_2
import androidx.work.z_2
import app.callbacks.IndexedCallback
import app.installations.AuthTokenResult
import app.taskresults.TaskResults
import com.google.android.gms.tasks.Task
import app.tasks.TaskBase
import app.tasks.TaskContinuation
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function0

class RemoteConfigFetchTask(
    val source: Any?,
    val idTask: Any?,
    val tokenTask: Any?,
    val callback: Any?,
    val params: Any?
) : TaskContinuation, i_2 {

    // Hands the completer to a traced job that runs on the executor.
    override fun g(completer: h_2): Any {
        // Here callback is read as the job block, params as LiveData, idTask as the tracer and
        // tokenTask as the label. In then, the same fields mean something else.
        val block = callback as Function0<*>?
        val liveData = params as MutableLiveData<*>?
        val tracer = idTask as z_2?
        val label = tokenTask as String?
        (source as Executor).execute(x_2(tracer, label, block, liveData, completer, 0))
        return Unit
    }

    override fun then(task: TaskBase): Any? {
        val lastFetchTime = callback as Date?
        val customHeaders = params as HashMap<*, *>?
        val handler = source as RemoteConfigFetcher
        val installationIdTask = idTask as Task<Any?>
        // The installation ID is checked before the token. If both tasks failed, only the ID
        // failure is reported.
        if (!installationIdTask.isSuccessful) {
            return TaskResults.forException(
                FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.exception())
            )
        }
        val authTokenTask = tokenTask as Task<Any?>
        if (!authTokenTask.isSuccessful) {
            return TaskResults.forException(
                FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.exception())
            )
        }
        val installationId = installationIdTask.result() as String?
        val authToken = (authTokenTask.result() as AuthTokenResult).token
        return try {
            val result = handler.fetchFromBackend(installationId, authToken, lastFetchTime, customHeaders)
            // A nonzero status resolves immediately and skips the cache. Status 0 first writes the
            // configs to fetchedConfigsCache and continues on handler.executor.
            if (result.status != 0) {
                TaskResults.forResult(result)
            } else {
                handler.fetchedConfigsCache.put(result.configs).onSuccessTask(handler.executor, IndexedCallback(result, 15))
            }
        } catch (e: FirebaseRemoteConfigException) {
            TaskResults.forException(e)
        }
    }
}
