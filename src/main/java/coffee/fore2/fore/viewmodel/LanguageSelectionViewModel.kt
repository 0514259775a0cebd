/*
 * Holds a pending app language choice and applies it on save. The screen fills the choice with
 * loadCurrentLanguage, changes it with setLanguageCode and checks hasLanguageChanged. It then
 * calls saveLanguage, which sets the locale and, for a logged-in user, reports the language to the
 * server while isLoading is true.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import util.LocaleUtils

import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.UserRepository

class LanguageSelectionViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context = getApplication<Application>().baseContext
    /**
     * Starts as "in" until loadCurrentLanguage replaces it with the resolved code.
     */
    private val languageCodeLiveData: MutableLiveData<String> = MutableLiveData("in")
    private val isLoading = MutableLiveData(false)

    private val preferences: SharedPreferences = context.getSharedPreferences("fore-change_language_option", Context.MODE_PRIVATE)

    val selectedLanguageCode: LiveData<String> get() = languageCodeLiveData

    fun isLoading() = isLoading

    fun setLanguageCode(languageCode: String) {
        languageCodeLiveData.value = languageCode
    }

    fun loadCurrentLanguage() {
        languageCodeLiveData.value = LanguageRepository.resolveLanguageCode(context)
    }

    /**
     * Compares the pending choice with the code resolved from the context, so it is true only
     * after setLanguageCode picked a different code.
     */
    fun hasLanguageChanged() = languageCodeLiveData.value != LanguageRepository.resolveLanguageCode(context)

    /**
     * 1. set language for app locale
     * 2. update language API if logged in
     * */
    fun saveLanguage(onComplete: () -> Unit) {
        // The non-null assertion holds because the LiveData is created with a value and
        // setLanguageCode only takes a non-null String.
        val languageCode = languageCodeLiveData.value!!
        LocaleUtils.setLanguage(context, languageCode)
        if (!UserRepository.isLoggedIn) {
            onComplete()
            return
        }
        isLoading.value = true
        // The code sent is resolved after the locale was set above. The callback's results are
        // ignored, so onComplete runs whether or not the report succeeded.
        LanguageRepository.reportUpdateLanguage(LanguageRepository.resolveApiLanguageCode(context)) { _, _ ->
            isLoading.value = false
            onComplete()
        }
    }
}
