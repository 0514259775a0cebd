/*
 * Checks that a helper configuration carries a callback and a non-empty database name, then builds
 * a framework open helper from this factory's context with those values and both flags set to
 * true, and returns the result of passing that helper to a static call.
 */
package sqlite

import android.content.Context
import sqliteframework.FrameworkOpenHelper
import sqlitehelper.OpenHelper
import sqlitehelper.OpenHelperConfig
import sqlitehelper.OpenHelperFactory

/** Builds open helpers whose database lives in the no backup directory. */
public class SentrySqliteOpenHelperFactory(@JvmField public val context: Context) : OpenHelperFactory {

  override fun create(configuration: OpenHelperConfig): OpenHelper {
    val callback = configuration.callback
      ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
    val databaseName = configuration.name
    // Null and zero-length names both fail here, so no helper is built without a name.
    val name = if (databaseName != null && databaseName.length != 0) {
      databaseName
    } else {
      throw IllegalArgumentException(
        "Must set a non-null database name to a configuration that uses the no backup directory."
      )
    }

    OpenHelperConfig(context, name, callback, true, true)
    return io.sentry.android.sqlite.d_2.b(FrameworkOpenHelper(context, name, callback, true, true))
  }
}
