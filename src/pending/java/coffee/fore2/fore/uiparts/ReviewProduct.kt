/*
 * Builds one product review row and keeps a mutable ProductReviewModel in step with its like and
 * dislike buttons, tag list and feedback input. The constructor inflates the layout without
 * attaching it, so the caller must add root to a parent. Setting productModel redraws the row at
 * once. Button clicks change the model's options and active flag and then call updateViews, the
 * one place that maps model state to visibility, button states, the tag label and the tag adapter.
 * Feedback text flows the other way and is written straight into the current model.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import helpers.ReviewInputListener
import helpers.SpacingItemDecoration

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductRate

import com.google.android.flexbox.FlexboxLayoutManager

import databinding.ReviewProductBinding

import adapters.ReviewTagAdapter

import models.ProductReviewModel

class ReviewProduct(container: ViewGroup) {

    private val context: Context = container.context

    private val backgroundResId = 2131231629

    lateinit var root: ConstraintLayout
        private set

    private lateinit var productImage: ImageView

    private lateinit var productName: TextView

    private lateinit var productAdditional: TextView

    private lateinit var likeButton: ReviewLikeButton

    private lateinit var dislikeButton: ReviewLikeButton

    private lateinit var tagLabel: TextView

    private lateinit var feedbackLayout: LinearLayout

    /**
     * Assigning a model, including null, runs updateViews. With null nothing is redrawn, so the
     * views keep whatever the previous model showed.
     */
    var productModel: ProductReviewModel? = null
        set(value) {
            field = value
            updateViews()
        }

    private lateinit var tagAdapter: ReviewTagAdapter

    init {
        bind(container)
    }

    private fun bind(container: ViewGroup) {
        val inflater = LayoutInflater.from(context)
        val binding = ReviewProductBinding.inflate(inflater, container, false)
        binding.run {
            this@ReviewProduct.root = root
            productImage = reviewProductImage
            productName = reviewProductName
            productAdditional = reviewProductAdditional
            likeButton = reviewLikeButton
            likeButton.setOnClickListener(::onLikeButtonClick)
            dislikeButton = reviewDislikeButton
            dislikeButton.setOnClickListener(::onDislikeButtonClick)
            tagLabel = reviewTagLabel
            reviewFeedbackInput.run {
                // Each text change overwrites the current model's feedback, turning null text into
                // an empty string. Changes made while no model is set are dropped.
                setInputChangeListener { productModel?.feedback = it?.toString() ?: "" }
                addInputListener(ReviewInputListener())
            }
            feedbackLayout = reviewFeedback

            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.y(0)
            if (layoutManager.w != 0) {
                layoutManager.w = 0
                layoutManager.requestLayout()
            }
            val spacing = this@ReviewProduct.root.resources.getDimensionPixelSize(R.dimen.half_dp)
            val itemDecoration = SpacingItemDecoration(spacing, spacing)
            // Starts with no tags. updateViews later passes it the selected option's tags and
            // whether that option is LIKE.
            tagAdapter = ReviewTagAdapter(emptyList(), false)
            reviewProductTags.run {
                this.layoutManager = layoutManager
                adapter = tagAdapter
                addItemDecoration(itemDecoration)
            }
        }
    }

    private fun onLikeButtonClick(v: View) {
        selectRate(ProductRate.LIKE)
    }

    private fun onDislikeButtonClick(v: View) {
        selectRate(ProductRate.DISLIKE)
    }

    /**
     * Pressing the rate that is already selected while active turns the review off and clears
     * every selection. Any other press activates it, selects only the option whose rate matches
     * and clears that option's tags. For example, with LIKE selected, tapping LIKE leaves it
     * inactive with nothing selected, while tapping DISLIKE selects DISLIKE with its tags reset.
     */
    private fun selectRate(rate: ProductRate) {
        productModel?.run {
            val currentOption = options.find { it.isSelected }
            if (isActive && currentOption?.rate == rate) {
                options.forEach { it.isSelected = false }
                isActive = false
            } else {
                isActive = true
                options.forEach { it.isSelected = false }
                options.find { it.rate == rate }?.run {
                    isSelected = true
                    tags.forEach { it.isSelected = false }
                }
            }
            updateViews()
        }
    }

    private fun updateViews() {
        productModel?.run {
            if (isActive) {
                feedbackLayout.visibility = View.VISIBLE
                val currentOption = options.find { it.isSelected }
                // If the model is active but no option is selected, only the feedback layout's
                // visibility changes.
                currentOption?.let {
                    tagLabel.run {
                        text = it.tagLabel
                    }
                    likeButton.setState(it.rate == ProductRate.LIKE)
                    dislikeButton.setState(it.rate == ProductRate.DISLIKE)
                    tagAdapter.updateTags(it.tags, it.rate == ProductRate.LIKE)
                }
            } else {
                // The tag label and adapter keep their last content while hidden.
                feedbackLayout.visibility = View.GONE
                likeButton.setState(false)
                dislikeButton.setState(false)
            }
        }
    }
}
