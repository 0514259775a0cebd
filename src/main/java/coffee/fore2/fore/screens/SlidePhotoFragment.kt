/*
 * Shows the photos of a SlidePhotoModel, passed in the arguments under "data", in a swipeable
 * pager with a linked tab strip and a close button that pops the back stack. The model is read
 * once in onCreate; onViewCreated hands it to the pager adapter and then ties the tabs to the
 * pager.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import app.adapter.SlidePhotoPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SlidePhotoModel
import coffee.fore2.fore.databinding.SlidePhotoBinding
import com.google.android.material.tabs.TabLayout

class SlidePhotoFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = R.string.ga_slide_photo

    private lateinit var photoViewPager: ViewPager
    private lateinit var bulletTabLayout: TabLayout

    /**
     * The default lets the screen open with an empty model when no arguments are given.
     */
    private var slidePhoto: SlidePhotoModel = SlidePhotoModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The elvis keeps the default when the "data" entry is missing or cannot be read as a
            // SlidePhotoModel.
            slidePhoto = ParcelableExtras.getParcelableCompat(it, "data", SlidePhotoModel::class.java) ?: slidePhoto
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.slide_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SlidePhotoBinding.bind(view)

        binding.apply {
            bulletTabLayout = tablayout
            photoViewPager = viewpager
            btnClose.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        val adapter = SlidePhotoPagerAdapter()
        // The model is set before the adapter is attached, so the first layout already sees the
        // photos.
        adapter.photoModel = slidePhoto
        photoViewPager.adapter = adapter
        // Builds one tab per adapter page and keeps the tab selection and the current page in step
        // in both directions.
        bulletTabLayout.setupWithViewPager(photoViewPager)
    }
}
