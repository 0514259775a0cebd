/*
 * Shows the favorite-drink slide of the yearly recap: a subtitle, the top drink's name and order
 * count with a remotely loaded picture, and optional second and third places. Callers fill the
 * main part with setContent and reveal the runner-up rows with setSecond and setThird, each of
 * which makes its row visible before writing its title and count.
 */
package coffee.fore2.fore.uiparts

import coffee.fore2.fore.imageloader.ImageLoaderManager

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import coffee.fore2.fore.R

import databinding.AnnuallyRecapFavoriteMenuBinding

import coffee.fore2.fore.imageloader.ImageRequestBuilder

class AnnuallyRecapFavoriteMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinding: AnnuallyRecapFavoriteMenuBinding

    init {
        // The layout is inflated without attaching so it can be added as this view's child and
        // then bound, which gives the binding the inflated root.
        val inflate = LayoutInflater.from(context).inflate(R.layout.annually_recap_favorite_menu, this, false)
        addView(inflate)
        this.viewBinding = AnnuallyRecapFavoriteMenuBinding.bind(inflate)
    }

    fun setContent(subtitle: Spanned, favoritedDrink: String, favoritedCount: String, imageUrl: String) {
        viewBinding.subtitle.text = subtitle
        viewBinding.favoritedDrinkText.text = favoritedDrink
        viewBinding.favoritedCount.text = favoritedCount

        // A fresh request is built on every call; if the shared loader has not been set, no image
        // is requested and an error is logged instead.
        val imageLoadData = ImageRequestBuilder()

        imageLoadData.context = context
        imageLoadData.url = imageUrl
        imageLoadData.target = viewBinding.coffeeImage
        imageLoadData.size = 1000

        ImageLoaderManager.loader?.load(imageLoadData) ?: Log.e("IMAGE LOADER MANAGER", "Loader has not been set yet!")
    }

    fun setSecond(title: String, count: String) {
        // Visibility is only ever switched on here, so a row stays shown once revealed unless
        // other code hides it.
        viewBinding.coffeeSecond.visibility = View.VISIBLE
        viewBinding.coffeeSecondTitle.text = title
        viewBinding.coffeeSecondCount.text = count
    }

    fun setThird(title: String, count: String) {
        viewBinding.coffeeThird.visibility = View.VISIBLE
        viewBinding.coffeeThirdTitle.text = title
        viewBinding.coffeeThirdCount.text = count
    }

}
