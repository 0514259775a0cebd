/*
 * Callback with three untyped slots whose meaning depends on the branch. Branch 0 looks for the
 * splash video in the app's external Downloads directory. If the file exists, its URI goes to the
 * UiActionHandler in third; otherwise the SplashStartAction in second runs. Branch 1 stores a
 * store list in a StoreListViewModel and reloads delivery or pickup stores. Every other branch
 * dismisses a ConfirmDialog, clears the cart, selects a store and then runs a follow-up action.
 * Slots are cast on use, so the wrong objects for a branch throw a cast exception.
 */
package coffee.fore2.fore.viewmodel

import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.SplashStartAction
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.ConfirmDialog
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import app.model.SplashVideoModel
import coffee.fore2.fore.viewmodel.AppContextViewModel

class VideoStoreCartAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val video = value as SplashVideoModel
                // Keeps the text after the last '/', or the whole string when there is none. For
                // example, "a/b/intro.mp4" and "intro.mp4" both give "intro.mp4".
                val originalFileName = video.file.substringAfterLast('/', video.file)
                val context = (first as AppContextViewModel).context
                val actionRunner = second as SplashStartAction

                // getExternalFilesDir returns null when shared storage is not available.
                val appSpecificDownloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

                if (appSpecificDownloadDir == null) {
                    SentryLogcatAdapter.e("GetVideo", "App-specific external storage not available.")
                    // Without a directory, the start action runs so the flow continues without a
                    // video.
                    actionRunner.invoke()
                    return
                }

                val localVideoFile = File(appSpecificDownloadDir, originalFileName)
                if (localVideoFile.exists()) {
                    // The authority has to match a FileProvider declared in the manifest.
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // configured paths.
                    val authority = context.packageName + ".fileprovider"
                    val videoUri = try {
                        FileProvider.getUriForFile(context, authority, localVideoFile)
                    } catch (e: IllegalArgumentException) {
                        SentryLogcatAdapter.e("UriHelper", "FileProvider error: ${e.message}. Ensure FileProvider is configured correctly in Manifest and file_paths.xml, and the file path is covered by your defined paths.", e)
                        null
                    } catch (e: Exception) {
                        SentryLogcatAdapter.e("UriHelper", "Error getting URI for app-specific file: ${localVideoFile.absolutePath}", e)
                        null
                    }

                    val videoRunner = third as UiActionHandler
                    if (videoUri != null) {
                        Log.d("GetVideo", "Found local video: $videoUri")
                        videoRunner.invoke(videoUri)
                    } else {
                        SentryLogcatAdapter.e("GetVideo", "Failed to get URI for local file: ${localVideoFile.absolutePath}")
                        val fallbackUri = Uri.fromFile(localVideoFile)
                        SentryLogcatAdapter.w("GetVideo", "Falling back to direct Uri.fromFile: $fallbackUri (use with caution)")
                        videoRunner.invoke(fallbackUri)
                    }
                } else {
                    SentryLogcatAdapter.w("GetVideo", "Local video file not found: ${localVideoFile.absolutePath}. Need to download.")
                    // A missing file goes through the same start action as a missing directory.
                    actionRunner.invoke()
                }
            }
            1 -> {
                val stores = value as List<StoreModel?>
                val viewModel = first as StoreListViewModel
                // The keyword is stored before the list is published, so observers of storeList
                // read the matching keyword.
                viewModel.keyword = second as String
                // Null entries are dropped before publishing.
                viewModel.storeList.setValue(stores.filterNotNull())
                viewModel.isLoading.setValue(java.lang.Boolean.FALSE)
                val orderMethod = third as OrderMethod
                // DELIVERY reloads delivery stores; every other order method reloads pickup
                // stores.
                if (orderMethod == OrderMethod.DELIVERY) {
                    viewModel.loadDeliveryStores(false)
                } else {
                    viewModel.loadPickupStores(false)
                }
            }
            else -> {
                (first as ConfirmDialog).dismiss()
                // The cart is cleared before the new store is selected. The follow-up action runs
                // last.
                CartRepository.clearCart()
                StoreRepository.selectStore(second as StoreModel)
                (third as FragmentActionRunnable).invoke()
            }
        }
    }
}
