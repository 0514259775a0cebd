package storage

import coffee.fore2.fore.data.repository.LanguageRepository
import java.io.File

/** The folders the app keeps its small state files in. */
object FileDirs {
    /** The app's own files folder (of the application context set at start). */
    val activityFileDir: File get() = LanguageRepository.context.filesDir
}

/** The app's own files folder (see FileDirs.activityFileDir). */
val activityFileDir: File get() = FileDirs.activityFileDir
