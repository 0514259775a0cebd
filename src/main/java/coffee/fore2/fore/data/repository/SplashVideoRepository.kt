/*
 * Keeps the splash videos stored on the device in step with a given list, and picks one to show.
 * checkVideos compares the given list with the rows from splashVideoDao. It downloads new items
 * through downloadVideo and removes stale files and rows, on IO coroutines. insertDownloadedVideo
 * saves a single row. getSplashVideoInfo reads the saved rows and returns one through callbacks on
 * the Main dispatcher. Errors are caught and logged rather than passed to the caller.
 */
package coffee.fore2.fore.data.repository

import android.content.Context
import android.os.Environment
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.SplashVideoModel
import coffee.fore2.fore.data.repository.RepositoryLoginObserver.Companion.downloadVideo
import coffee.fore2.fore.data.repository.RepositoryLoginObserver.Companion.splashVideoDao

object SplashVideoRepository {
    fun checkSplashVideos(context: Context, videos: List<SplashVideoModel>) = checkVideos(context, videos)

    fun checkVideos(context: Context, videos: List<SplashVideoModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dbVideos = splashVideoDao.getSplashVideoItem()
                // List minus keeps the items of the first list that have no equal item in the
                // second, so matching goes by SplashVideoModel equals. An item present in both
                // lists is neither downloaded nor deleted.
                val videosToDownload = videos - dbVideos
                val videosToDelete = dbVideos - videos

                videosToDownload.forEach { video -> downloadVideo(video, context) }
                videosToDelete.forEach { video ->
                    val fileUrl = video.file
                    // The local name is the URL's last path segment, so ".../promo/intro.mp4" maps
                    // to intro.mp4. Two URLs that end in the same name map to the same file.
                    val fileName = fileUrl.substringAfterLast('/')
                    val appSpecificDir =
                        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

                    if (appSpecificDir == null) {
                        SentryLogcatAdapter.e("Delete", "App-specific external storage not available for deletion.")
                    } else {
                        val videoFile = File(appSpecificDir, fileName)
                        // Each deletion runs in its own coroutine, so the loop does not wait for
                        // it. Errors raised there are caught inside deleteVideo, not by the outer
                        // catch.
                        CoroutineScope(Dispatchers.IO).launch {
                            deleteVideo(videoFile, fileUrl, fileName)
                        }
                    }
                }
            } catch (e: Exception) {
                SentryLogcatAdapter.e("error", "error room db", e)
            }
        }
    }

    /**
     * The row is removed once the file is gone, whether it was deleted now or was already missing.
     * If delete() returns false the row stays, so the next checkVideos lists it for deletion
     * again.
     */
    private suspend fun deleteVideo(videoFile: File, fileUrl: String, fileName: String) {
        try {
            if (videoFile.exists()) {
                if (videoFile.delete()) {
                    Log.d("Delete", "Successfully deleted app-specific file: ${videoFile.absolutePath}")
                    splashVideoDao.deleteSplashVideoFile(fileUrl)
                } else {
                    SentryLogcatAdapter.e("Delete", "Failed to delete app-specific file: ${videoFile.absolutePath}")
                }
            } else {
                SentryLogcatAdapter.w("Delete", "App-specific file not found for deletion: ${videoFile.absolutePath}")
                splashVideoDao.deleteSplashVideoFile(fileUrl)
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("Delete", "Error deleting video (app-specific): $fileName", e)
        }
    }

    /**
     * Failures are logged and swallowed, so the caller cannot tell whether the row was saved.
     */
    suspend fun insertDownloadedVideo(video: SplashVideoModel) {
        try {
            splashVideoDao.saveVideoSplash(video)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("Download", "Error inserting video into DAO after app-specific download", e)
        }
    }


    fun getSplashVideoInfo(
        onFailure: () -> Unit,
        onSuccess: (SplashVideoModel) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val videos = splashVideoDao.getSplashVideoItem()
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                val now = LocalDateTime.now()

                // Videos with only one of the two dates set fall into neither list and are never
                // chosen.
                val videosWithDates = videos.filter { it.startDate.isNotEmpty() && it.endDate.isNotEmpty() }
                val videosWithoutDates = videos.filter { it.startDate.isEmpty() && it.endDate.isEmpty() }

                // A video whose date range covers now wins over an undated fallback video
                val matchedDateVideo = videosWithDates.filter { video ->

                    val start = LocalDateTime.parse(video.startDate, formatter)

                    val end = LocalDateTime.parse(video.endDate, formatter)

                    // Both bounds are exclusive, so a video is not matched at the exact second of
                    // its start or end. A date not in the yyyy-MM-dd HH:mm:ss form throws while
                    // parsing and lands in the catch, so one bad row makes the whole lookup fail.
                    now.isAfter(start) && now.isBefore(end)

                }.firstOrNull()
                // When several videos qualify, the first in DAO order wins, for dated and undated
                // videos alike.
                val fallbackVideo = videosWithoutDates.firstOrNull()

                if (matchedDateVideo != null) {
                    withContext(Dispatchers.Main) {
                        onSuccess(matchedDateVideo)
                    }
                } else if (fallbackVideo != null) {
                    withContext(Dispatchers.Main) {
                        onSuccess(fallbackVideo)
                    }
                } else {
                    // This runs on the Main dispatcher, like the other outcomes.
                    withContext(Dispatchers.Main) {
                        onFailure()
                    }
                }


            } catch (e: Exception) {
                // onFailure runs on the Main dispatcher before the error is logged.
                withContext(Dispatchers.Main) {

                    onFailure()
                }
                SentryLogcatAdapter.e("error", "error get video cache", e)
            }
        }
    }


}
