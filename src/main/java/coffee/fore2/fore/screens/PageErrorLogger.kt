/*
 * Logs each throwable it receives as an RxJava consumer, with fallback text when the message is
 * null.
 */
package coffee.fore2.fore.screens

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

object PageErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable){
        Log.e("Generic Web", error.message ?: "Something wrong with page load Error event")
    }
}
