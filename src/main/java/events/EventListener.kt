package events

import android.os.Bundle

/** Receives one analytics event's parameters. */
interface EventListener {
    fun onEvent(bundle: Bundle?)
}
