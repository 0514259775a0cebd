package coffee.fore2.fore.screens

import android.Manifest
import android.os.Build
import android.view.View
import databinding.StoryScreenBinding

/**
 * The story screen's share button: pauses the story (which hides the icon, buttons and tab, so
 * the capture shows the story alone), then asks for the storage permission the capture needs;
 * the screen's permission result saves and shares the capture. From Android 10 on no permission
 * is needed and the result comes at once.
 */
class ShareButtonClickListener(
    private val fragment: StoryFragment,
    private val binding: StoryScreenBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.storyTab.pauseAnimation()
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            emptyArray()
        }
        fragment.shareScreenShootResult.launch(permissions)
    }
}
