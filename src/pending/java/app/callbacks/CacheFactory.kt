/*
 * Lazily creates two process-wide singletons kept in static fields of CacheHolder and
 * DevButtonClickListener, using double-checked locking on the factory. Building the CacheHolder
 * also submits a StartupCallable of kind 0 to the executor for the given config.
 */
package app.callbacks

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import executors.ExecutorFactory

class CacheFactory {
    fun getCache(context: Context, config: CleverTapInstanceConfig): CacheHolder =
        CacheHolder.instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a holder.
            CacheHolder.instance ?: run {
                val task = ExecutorFactory.forConfig(config).task()
                val runnable = StartupCallable(context, 0)
                task.execute("buildCache", runnable)
                CacheHolder().apply { CacheHolder.instance = this }
            }
        }

    fun getLegacyCache(): DevButtonClickListener =
        DevButtonClickListener.instance ?: synchronized(this) {
            DevButtonClickListener.instance ?: DevButtonClickListener().apply { DevButtonClickListener.instance = this }
        }
}
