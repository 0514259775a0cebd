package app.core2

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.model.SplashVideoModel

/**
 * The splash videos kept on the device (table splash_videos, keyed by the video's URL): which
 * downloaded files the splash may show, and from when until when. Calls block; run them off the
 * main thread.
 */
class SplashVideoDao(private val database: RoomDatabase) {

    fun getSplashVideoItem(): List<SplashVideoModel> =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT `file`, `startDate`, `endDate` FROM `splash_videos`").use { statement ->
                val videos = ArrayList<SplashVideoModel>()
                while (statement.step()) {
                    videos.add(SplashVideoModel(statement.getText(0), statement.getText(1), statement.getText(2)))
                }
                videos
            }
        }

    fun deleteSplashVideoFile(file: String) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `splash_videos` WHERE `file` = ?").use { statement ->
                statement.bindText(1, file)
                statement.step()
            }
        }
    }

    fun saveVideoSplash(video: SplashVideoModel) {
        performBlocking(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `splash_videos` (`file`, `startDate`, `endDate`) VALUES (?, ?, ?)"
            ).use { statement ->
                statement.bindText(1, video.file)
                statement.bindText(2, video.startDate)
                statement.bindText(3, video.endDate)
                statement.step()
            }
        }
    }
}
