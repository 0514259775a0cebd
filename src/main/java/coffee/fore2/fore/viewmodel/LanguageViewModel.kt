package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository

/**
 * Both language and languageInput start at "in" until loadLanguage reads the stored choice.
 */
class LanguageViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context = getApplication<Application>().baseContext
    val language = MutableLiveData("in")

    // Both names refer to the same LiveData
    val languageInput = language

    val loading = MutableLiveData(false)

    init {
        // This result is discarded, so nothing is read here; the saved choice lives in the
        // "ForeLanguage" file written by changeLanguage.
        context.getSharedPreferences("fore-change_language_option", Context.MODE_PRIVATE)
    }

    fun setLanguage(languageCode: String) {
        languageInput.value = languageCode
    }

    /** Whether a user is signed in; the settings sign-out action asks before offering it. */
    fun isLoggedIn(): Boolean = UserRepository.isLoggedIn()

    fun loadLanguage() {
        language.value = LanguageHelper.loadSelectedLanguage(context)
    }

    fun hasLanguageChanged(): Boolean {
        // True when the pending selection differs from the stored one, so callers can skip saving
        // when nothing changed.
        return language.value != LanguageHelper.loadSelectedLanguage(context)
    }

    fun changeLanguage(
        onComplete: () -> Unit
    ) {
        // Save selected language
        val selectedLanguage = language.value!!
        // The choice is written before the server call, so it stays saved locally even if that
        // update fails.
        context.getSharedPreferences("ForeLanguage", Context.MODE_PRIVATE).edit {
            putString("Locale.Helper.Selected.Language", selectedLanguage)
        }
        val isLoggedIn = UserRepository.isLoggedIn()
        if (isLoggedIn) {
            loading.value = true
            // Reads the code back from storage, so it is the value just written above.
            val languageCode = LanguageHelper.getLanguageCode(context)
            LanguageHelper.updateUserLanguage(
                languageCode,
                ResponseHandler(8, this, onComplete)
            )
        } else {
            // Signed-out users have no server profile to update, so completion is immediate.
            onComplete()
        }
    }

    /** The languages the app offers. */
    fun getLanguages(): List<coffee.fore2.fore.data.repository.LanguageData> = LanguageHelper.languages

    /** Keeps the staged language: saved locally, and on the server for a signed-in user. */
    fun saveLanguage() = changeLanguage {}

    /** Drops the staged language, so it is the saved one again. */
    fun revertLanguage() = loadLanguage()
}
