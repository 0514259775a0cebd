/*
 * A view model that builds one full-screen yearly recap page at a time and publishes it through
 * LiveData. fetchRecapInfo loads the recap record from HomeRepository into recapData, and
 * setDisplayForIndex only builds a page once that record is non-null. Each index from 0 to 7 picks
 * one page type, fills it from the record and stores a screen name, which sendCloseAction later
 * reports. The campaign page at index 7 wires its buttons to analytics, the campaign CTA tracker
 * and onCloseCallback.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import recap.RecapCampaignTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.YearRecapModel
import coffee.fore2.fore.data.repository.HomeRepository
import coffee.fore2.fore.uiparts.AnnuallyCampaign
import coffee.fore2.fore.uiparts.AnnuallyRecapFavoriteMenu
import coffee.fore2.fore.uiparts.AnnuallyRecapFavoriteStore
import coffee.fore2.fore.uiparts.AnnuallyRecapOrderHours
import coffee.fore2.fore.uiparts.AnnuallyRecapRank
import coffee.fore2.fore.uiparts.AnnuallyRecapRecycle
import coffee.fore2.fore.uiparts.AnnuallyRecapShopCount
import coffee.fore2.fore.uiparts.AnnuallyRecapThankyou
import app.appsflyer.AnalyticsTracker
import html.HtmlUtils

class StoryViewModel(application: Application) : AndroidViewModel(application) {

	/**
	 * Invoked when the campaign page's close button is tapped, after the close event is logged;
	 * when null, only the logging happens.
	 */
	var onCloseCallback: (() -> Unit)? = null

	/**
	 * Application context used by sendCloseAction and the CTA click handler, separate from the
	 * context passed into setDisplayForIndex.
	 */
	private val context: Context = getApplication<Application>().baseContext

	private val viewLiveData = MutableLiveData<ConstraintLayout>()
	/**
	 * Exposes the same mutable object; observers receive each page that setDisplayForIndex posts.
	 */
	val viewData: MutableLiveData<ConstraintLayout> = viewLiveData

	private val recapInfoLiveData = MutableLiveData<YearRecapModel>()
	val recapData: MutableLiveData<YearRecapModel> = recapInfoLiveData

	/**
	 * Name of whichever page setDisplayForIndex built most recently, reported as the screen
	 * property when the close event fires.
	 */
	private var screenName = ""

	/**
	 * Logs the recap close event with a single property that maps the recap-screen property name
	 * to the current screenName.
	 */
	private fun sendCloseAction() {
		val property = context.getString(R.string.propRecapScreen)
		val properties = hashMapOf(property to screenName)

		AnalyticsTracker.logEvent(
			context,
			R.string.actionRecapClose,
			"context.getString(R.string.actionRecapClose)",
			AnalyticsTracker,
			properties
		)
	}


	/**
	 * Builds the page for index and posts it to viewData. Nothing is posted when recap data is
	 * null or index is outside 0..7, so observers keep the previous page.
	 */
	fun setDisplayForIndex(index: Int, context: Context) {

		val viewResult: ConstraintLayout?
		val currentRecapInfo = recapInfoLiveData.value

		if (currentRecapInfo != null)
			viewResult = when (index) {
				0 -> {
					val layout = AnnuallyRecapShopCount(context)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
					layout.setShopCount((recapInfoLiveData.value?.totalDrink
							?: 0).toString())
					// The average text shows only above eight drinks: 9 shows it, 8 hides it.
					val hasAverageString = currentRecapInfo.totalDrink > 8
					layout.averageText.visibility = if (hasAverageString) View.VISIBLE else View.GONE
					screenName = "Total Cup"

					layout
				}
				1 -> {
					val layout = AnnuallyRecapFavoriteMenu(context)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
					// With three or more menus the subtitle uses the message that contains the
					// order-count placeholder; with two or fewer it uses a fixed message without a
					// count.
					val isLongMessage = currentRecapInfo.favoriteMenu.menus.size > 2


					// Set first with image
					currentRecapInfo.favoriteMenu.menus.firstOrNull()?.let {
						val orderCount = currentRecapInfo.favoriteMenu.totalMenu.toString()
						val message = when (isLongMessage) {
							true -> context.getString(R.string.from_your_orders_your_favorite)
								.replace("{order_count}", orderCount)
							else -> context.getString(R.string.from_your_orders_your_favorite_two_less)
						}
						layout.setContent(
							subtitle = HtmlUtils.fromHtml(message),
							favoritedDrink = it.name,
							favoritedCount = context.getString(R.string.order_count_times).replace(
								"{count}",
								it.total.toString()
							),
							imageUrl = it.image
						)
					}

					// Set second and third
					val secondTextMessage = context.getString(R.string.order_times)
					// The second and third slots are set only when the list has those entries;
					// with a single menu neither setter runs.
					currentRecapInfo.favoriteMenu.menus.getOrNull(1)?.let {
						layout.setSecond(
							title = it.name,
							count = secondTextMessage.replace("{count}", it.total.toString())
						)
					}
					currentRecapInfo.favoriteMenu.menus.getOrNull(2)?.let {
						layout.setThird(
							title = it.name,
							count = secondTextMessage.replace("{count}", it.total.toString())
						)
					}

					screenName = "Most Favorite Menu"

					layout
				}
				2 -> {
					val layout = AnnuallyRecapFavoriteStore(context)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

					// Store name
					val storeDesc = context.getString(R.string.you_have_ordered_in_this_store)
						.replace(
							"{order_count}",
							currentRecapInfo.favoriteStore.orderCount.toString()
						)
					val storeTitle = currentRecapInfo.favoriteStore.storeName
					layout.setContent(
						storeTitle, HtmlUtils.fromHtml(storeDesc),
						currentRecapInfo.favoriteStore.storeImage
					)
					screenName = "Most Favorite Store"
					layout
				}
				3 -> {
					val layout = AnnuallyRecapOrderHours(context)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

					// Order hour
					val hourDescMessage = context.getString(R.string.you_order_from_this_hour)
						.replace("{order_hour}", currentRecapInfo.coffeeHour.hour)
					layout.setContent(hourDescMessage, currentRecapInfo.coffeeHour.title)

					screenName = "Coffee Hour"
					layout
				}
				4 -> {
					val layout = AnnuallyRecapRank(context)

					// Reads the personality from the LiveData again, falling back to a default
					// CoffeePersonality when the value is null.
					val personality = recapInfoLiveData.value?.coffeePersonality ?: YearRecapModel.CoffeePersonality()
					layout.setState(personality = personality)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

					screenName = "Coffee Personality"
					layout
				}
				5 -> {
					val layout = AnnuallyRecapRecycle(context)
					val totalCups = recapInfoLiveData.value?.totalRecycle ?: 1
					layout.setCount(totalCups)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

					screenName = "Recycle Chair"
					layout
				}
				6 -> {
					val layout = AnnuallyRecapThankyou(context)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

					screenName = "Thank You Page"
					layout
				}
				7 -> {
					val layout = AnnuallyCampaign(context)
					layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

					val ctaInfo = currentRecapInfo.cta
					layout.set(imagePath = ctaInfo.image, buttonText = ctaInfo.buttonLabel)
					// The click handler captures currentRecapInfo from when the page was built, so
					// a later fetch does not change the deeplink that is tracked.
					layout.setOnClickCtaButton {
						AnalyticsTracker.logEvent(
							this@StoryViewModel.context,
							R.string.actionRecapCTA,
							"context.getString(R.string.actionRecapCTA)",
							AnalyticsTracker,
							null
						)

						RecapCampaignTracker.trackCtaClick(link = currentRecapInfo.cta.deeplinkUrl)
					}
					// The close event is logged before the callback runs, while screenName still
					// holds the name of the last page built.
					layout.setOnCloseButton {
						sendCloseAction()
						onCloseCallback?.invoke()
					}

					screenName = "Campaign"
					// The screen view is tracked when the campaign page is built, not when it
					// appears on screen.
					AnalyticsTracker
						.trackScreen(context.getString(R.string.recapCTAFragment), null)
					layout
				}
				else -> null
			}
		else
			viewResult = null

		// LiveData.setValue must run on the main thread, so setDisplayForIndex has to be called
		// from it.
		viewResult?.let(viewLiveData::setValue)
	}


	fun fetchRecapInfo() {

		// The result replaces recapData through setValue, which requires the callback to arrive on
		// the main thread; pages already posted are not rebuilt.
		HomeRepository.getRecapInfo {
			recapInfoLiveData.setValue(it)
		}
	}
}
