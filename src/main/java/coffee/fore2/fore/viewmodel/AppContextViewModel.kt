package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import coffee.fore2.fore.data.repository.CountryRepository

/**
 * Exposes the application's base context, which outlives any single activity.
 */
class AppContextViewModel(application: Application) : AndroidViewModel(application) {
    val baseContext: Context = getApplication<Application>().baseContext

    /** The same context, under the name the splash video lookup (VideoStoreCartAction 0) reads. */
    val context: Context get() = baseContext

    /**
     * Leaves the splash for the screen the start state calls for. The splash screen sets it, since
     * only the screen can navigate.
     */
    var goToMainFragment: () -> Unit = {}

    /**
     * Set once the splash has started in this activity. A splash shown again (its view recreated)
     * does not wait for its video a second time.
     */
    private var splashStarted = false

    /**
     * Makes the country chosen on the country screen (by its ISO 3166 alpha-3 code) the app's
     * country: kept for the next start, sent with every request, and announced to those that
     * follow it. The name is the one the screen showed.
     */
    fun setCountry(name: String, codeIso3: String) {
        val country = CountryRepository.countryList.firstOrNull { it.codeIso3 == codeIso3 } ?: return
        CountryRepository.selectedCountry = country
        CountryRepository.countrySelected = true
        CountryRepository.setSelectedCountryId(country.id.toString())
        CountryRepository.countrySubject.onNext(country)
    }

    /**
     * Runs each time the splash screen starts: the first time it checks the start state, which
     * then waits for the video; later the video counts as played at once.
     */
    fun loadSynchronousInfo(onVideoPrepared: () -> Unit, checkStartup: () -> Unit) {
        if (splashStarted) {
            onVideoPrepared()
        } else {
            splashStarted = true
            checkStartup()
        }
    }
}
