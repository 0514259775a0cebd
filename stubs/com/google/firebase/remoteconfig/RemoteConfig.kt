// Stand-in for Firebase Remote Config's Kotlin extensions, which no registry serves.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

/** The app's remote config instance. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/** Builds settings from a block run on the builder. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
