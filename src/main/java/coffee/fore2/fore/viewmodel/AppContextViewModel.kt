package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/**
 * Exposes the application's base context, which outlives any single activity.
 */
class AppContextViewModel(application: Application) : AndroidViewModel(application) {
    val baseContext: Context = getApplication<Application>().baseContext
}
