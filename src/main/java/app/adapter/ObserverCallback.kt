package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.OnboardingImageItemBinding

/**
 * One onboarding page (MultiViewAdapter's onboarding-image kind): an image filling the row's root;
 * the adapter sets the picture.
 */
class ObserverCallback(val binding: OnboardingImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val imageService: ImageView = ImageView(binding.root.context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }

    init {
        binding.root.addView(
            imageService,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
