/*
 * Builds a frame from the insta_story_frame layout that holds a thumbnail and a message, and
 * exposes its container for drawing into a shared story image. setData starts an image load for
 * the thumbnail and sets the message text, while getOnShow hands callers a subject they can
 * subscribe to or emit on.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import viewbinding.InstaStoryFrameBinding

class GiftVoucherInstaStoryFrame @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Nothing in this class emits on it. It is handed out through getOnShow typed as Subject.
     */
    private val show: PublishSubject<Unit> = PublishSubject.create()

    private val container: LinearLayout
    private val imageView: ImageView
    private val messageView: TextView

    init {
        val layout = R.layout.insta_story_frame
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        val binding = InstaStoryFrameBinding.bind(view)
        container = binding.storyFrameContainer
        imageView = binding.storyFrameThumbnail
        messageView = binding.storyFrameMessage
    }

    /** The view drawn into the shared story image. */
    val contentView: LinearLayout get() = container

    fun getOnShow(): Subject<Unit> {
        return show
    }

    /**
     * The builder is configured inside apply and then passed to ImageLoader.load as this, so load
     * must stay the last call in the block; the message text is set right away, without waiting
     * for the image.
     */
    fun setData(imageUrl: String, message: String) {
        ImageRequestBuilder().apply {
            setContext(context)
            setUrl(imageUrl)
            setPlaceholder(R.drawable.insta_placeholder)
            cornerRadius = 20
            setTarget(imageView)
            ImageLoader.load(this)
        }
        messageView.text = message
    }
}
