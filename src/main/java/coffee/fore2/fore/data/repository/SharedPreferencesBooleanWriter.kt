/*
 * Wraps a SharedPreferences editor as a (key, value) function that stages booleans, which persist
 * only once the caller applies or commits the editor.
 */
package coffee.fore2.fore.data.repository

import android.content.SharedPreferences

class SharedPreferencesBooleanWriter(val editor: SharedPreferences.Editor):Function2<String,Boolean,Unit>{
    override fun invoke(key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }
}
