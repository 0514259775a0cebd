/*
 * Builds each account-screen row for a list-style BaseAdapter. It picks a view class from the
 * item's ViewType and reads that row's data from its untyped value field through casts. Every
 * getView call builds a new view and ignores convertView. Rows are read from components, which the
 * component property also exposes, so assigning either one changes what getCount and getView
 * return; nothing here calls notifyDataSetChanged. Service and version rows take positional lists
 * whose last element is the click callback.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.ui.dp
import app.ui.spacingLarge
import app.ui.spacingSmall
import coffee.fore2.fore.R
import coffee.fore2.fore.adapters.AccountAdapter.ForeSocialMediaType
import coffee.fore2.fore.adapters.AccountAdapter.ViewType
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.AccountFreeCoffee
import coffee.fore2.fore.uiparts.AccountFreeCoffeeSG
import coffee.fore2.fore.uiparts.AccountNewReferral
import coffee.fore2.fore.uiparts.AccountProfile
import coffee.fore2.fore.uiparts.AccountSelectionItem
import coffee.fore2.fore.uiparts.AccountSocialMedia
import coffee.fore2.fore.uiparts.AccountVersion
import coffee.fore2.fore.uiparts.CustomerServiceBox
import coffee.fore2.fore.uiparts.ListDivider
import kotlin.math.roundToInt

class AccountComponentAdapter(
    val context: Context,
    var components: ArrayList<AccountItem>
) : BaseAdapter() {
    /** The rows, under the name the account result callback sets them by. */
    var component: ArrayList<AccountItem>
        get() = components
        set(value) { components = value }

    override fun getCount() = components.size

    override fun getItem(position: Int): Any = components[position]

    /**
     * Row ids come from each item's own id, so two items with the same id report the same row id.
     */
    override fun getItemId(position: Int): Long = components[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val data = components[position]

        // This when is an expression with no else branch, so the compiler requires a branch for
        // every ViewType value, and any new value needs one here.
        return when (data.type) {
            // A null or non-ProfileModel value falls to the logged-out view, and a ProfileModel
            // also gets the logged-out view while UserRepository reports no login.
            ViewType.PROFILE -> {
                ((data.value as? ProfileModel)?.let { userProfile ->
                    val userPic = if (UserRepository.isLoggedIn()) {
                        // The Triple carries name, phone and image path as first, second and
                        // third, in the order the code below reads them.
                        Triple(
                            userProfile.name,
                            userProfile.phone,
                            userProfile.imagePath
                        )
                    } else null

                    AccountProfile(context).apply {
                        if (userPic != null) {
                            set(userPic.first, userPic.second)
                            ImageLoader.load(ImageRequestBuilder().apply {
                                this.context = this@AccountComponentAdapter.context
                                this.url = userPic.third
                                placeholder(R.drawable.img_profile_gray)
                                cornerRadius = 20
                                target = profileImage
                            })
                        } else setUserNotLoggedIn()
                    }
                } ?: AccountProfile(context).apply {
                    setUserNotLoggedIn()
                }).apply {
                    // padding is measured with the adapter's context, not the view's
                    setPadding(
                        this@AccountComponentAdapter.context.spacingLarge,
                        this@AccountComponentAdapter.context.spacingSmall,
                        this@AccountComponentAdapter.context.spacingLarge,
                        this@AccountComponentAdapter.context.spacingSmall
                    )
                }
            }
            // These three promo rows take no data from the item and use no bottom padding, unlike
            // the profile row.
            ViewType.FREE -> AccountFreeCoffee(context).apply {
                setPadding(context.spacingLarge, context.spacingSmall, context.spacingLarge, 0)
            }

            ViewType.FREE_SG -> AccountFreeCoffeeSG(context).apply {
                setPadding(context.spacingLarge, context.spacingSmall, context.spacingLarge, 0)
            }

            ViewType.NEW_REFERRAL -> AccountNewReferral(context).apply {
                setPadding(context.spacingLarge, context.spacingSmall, context.spacingLarge, 0)
            }

            // A String value becomes the row label; any other value still yields an unlabeled
            // selection row with the same padding.
            ViewType.SELECTION -> {
                (data.value as? String)?.let {
                    AccountSelectionItem(context).apply {
                        // dp returns a fractional pixel size, which is rounded to whole pixels for
                        // setPadding.
                        setPadding(16.dp(context).roundToInt(), 0, 16.dp(context).roundToInt(), 0)
                        set(it)
                    }
                } ?: AccountSelectionItem(context).apply {
                    setPadding(16.dp(context).roundToInt(), 0, 16.dp(context).roundToInt(), 0)
                }
            }

            ViewType.SERVICE -> {
                // The as? check confirms only that the value is a List; each element is checked by
                // its own as? below, so a wrong element type leaves that field null.
                val list = data.value as? List<Any>
                CustomerServiceBox(context).apply {
                    setPadding(context.spacingLarge, context.spacingSmall, context.spacingLarge, 0)
                    set(
                        buttonIcon = list?.firstOrNull() as? Drawable,
                        titleText = list?.getOrNull(1) as? String,
                        contentText = list?.getOrNull(2) as? String,
                        buttonText = list?.getOrNull(3) as? String,
                    )
                    // The callback is the last element, not a fixed index: with five elements it
                    // is index 4, but with exactly four the last one is the button text, the cast
                    // gives null, and no click handler is set.
                    setOnClickCs(
                        onClick = list?.lastOrNull() as? () -> Unit
                    )
                }
            }

            ViewType.SOCIAL -> {
                // Only the map type is checked, so a missing key gives that button a null
                // listener.
                val socialMedias = data.value as? Map<ForeSocialMediaType, () -> Unit>
                AccountSocialMedia(context).apply {
                    setPadding(16.dp(context).roundToInt(), 0, 16.dp(context).roundToInt(), 0)

                    setOnClickInstagram(socialMedias?.get(ForeSocialMediaType.INSTAGRAM))
                    setOnClickFacebook(socialMedias?.get(ForeSocialMediaType.FACEBOOK))
                    setOnClickYoutube(socialMedias?.get(ForeSocialMediaType.YOUTUBE))
                    setOnClickTwitter(socialMedias?.get(ForeSocialMediaType.TWITTER))

                    // Outside Indonesia only the Facebook button stays visible; the hidden buttons
                    // keep their listeners.
                    if(!CountryRepository.isIndonesia()) {
                        this.instagramButton.visibility = View.GONE
                        this.twitterButton.visibility = View.GONE
                        this.youtubeButton.visibility = View.GONE
                    }
                }
            }

            ViewType.VERSION -> {
                val list = data.value as? List<Any>
                AccountVersion(context).apply {
                    setPadding(16.dp(context).roundToInt(), 0, 16.dp(context).roundToInt(), 0)
                    // Unlike the other branches, this is a plain cast, so a non-null element that
                    // is not a function throws ClassCastException; a one-element list gives both
                    // buttons the same callback.
                    setOnVersionClicked(list?.firstOrNull() as (() -> Unit)?)
                    setOnLogoutClicked(list?.lastOrNull() as (() -> Unit)?)
                }
            }

            ViewType.SPACE -> {
                ListDivider(context).apply {
                    // The space row is a divider whose only padding is 24dp on top.
                    setPadding(0, 24.dp(this@AccountComponentAdapter.context).roundToInt(), 0, 0)
                }
            }
        }
    }
}
