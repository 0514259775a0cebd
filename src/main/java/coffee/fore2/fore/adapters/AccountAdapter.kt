/*
 * Turns a list of Component records into the rows of the account screen for a ListView. getCount,
 * getItem and getItemId read the components list directly. getView switches on each component's
 * ViewType to construct a row view, unpack the untyped info payload into that view's setters, and
 * apply per-type padding. Rows read login and country state from UserRepository and
 * CountryRepository at build time, and the profile picture goes through the shared
 * ImageLoaderManager loader.
 */
package coffee.fore2.fore.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import coffee.fore2.fore.R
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
import dimension.dpToPx
import dimension.dpToPxVertical
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import coffee.fore2.fore.imageloader.ImageLoaderManager
import kotlin.math.roundToInt

class AccountAdapter(
    val context: Context,
    var components: List<Component>
) : BaseAdapter() {
    /**
     * View Type of all components in Account Page
     */
    enum class ViewType {
        /**
         * Each constant selects one branch of getView, whose when expression has no else, so a new
         * constant needs its own branch there.
         */
        PROFILE,
        FREE,
        SELECTION,
        SERVICE,
        SOCIAL,
        VERSION,
        SPACE,
        FREE_SG,
        NEW_REFERRAL
    }

    /**
     * Social Media Type in Account Page
     */
    enum class ForeSocialMediaType {
        /**
         * Keys of the map that a SOCIAL component carries as info; each maps to the click handler
         * for that network's icon.
         */
        INSTAGRAM, FACEBOOK, YOUTUBE, TWITTER
    }

    /**
     * Data model for Itemview in listview
     * @param id unique id of component for listview's identifier
     * @param type type of view to be shown
     * @param info depends on type of view, can be null
     */
    data class Component(
        val id: Int,
        val type: ViewType,
        val info: Any?
    )

    /**
     * Returns the component's own id rather than the position, so ids are expected to be unique
     * across the list.
     */
    override fun getItemId(i: Int): Long {
        return components[i].id.toLong()
    }

    /**
     * Constructs a new view on every call and does not use the view argument, so per-row state
     * such as hidden regional views starts fresh each time.
     */
    override fun getView(i: Int, view: View?, group: ViewGroup?): View {
        val component = components[i]

        return when (component.type) {
            ViewType.PROFILE -> {
                // Profile rows fall back to the signed-out look both when info is not a
                // ProfileModel and when UserRepository reports no login, so a leftover
                // ProfileModel after logout is ignored.
                val info = component.info as? ProfileModel

                AccountProfile(context).apply {
                    if (info != null) {
                        if (UserRepository.isLoggedIn()) {
                            set(info.name, info.phone)

                            val request = ImageRequestBuilder()
                            // The qualified adapter context is used because inside apply a bare
                            // context resolves to the row view's own property.
                            request.context(this@AccountAdapter.context)
                            request.source(info.imagePath)
                            request.placeholder(R.drawable.ic_default_profile_picture)
                            request.cornerRadius = 20
                            request.target(profileImage)
                            val loader = ImageLoaderManager.loader
                            // Without a registered loader the request is only logged, so neither
                            // the remote picture nor the placeholder set on the request is
                            // applied.
                            if (loader == null) {
                                Log.e("IMAGE LOADER MANAGER", "Loader has not been set yet!")
                            } else {
                                loader.load(request)
                            }
                        }
                        else {
                            setUserNotLoggedIn()
                        }
                    }
                    else {
                        setUserNotLoggedIn()
                    }

                    // Profile is the only row padded on all four sides; FREE, SERVICE, FREE_SG and
                    // NEW_REFERRAL leave the bottom at zero, and SELECTION, SOCIAL and VERSION pad
                    // only horizontally.
                    setPadding(
                        dpToPx(this@AccountAdapter.context),
                        dpToPxVertical(this@AccountAdapter.context),
                        dpToPx(this@AccountAdapter.context),
                        dpToPxVertical(this@AccountAdapter.context)
                    )
                }
            }
            ViewType.FREE -> {
                AccountFreeCoffee(context).apply {
                    setPadding(
                        dpToPx(context),
                        dpToPxVertical(context),
                        dpToPx(context),
                        0
                    )
                }
            }
            ViewType.SELECTION -> {
                val text = component.info as? String

                AccountSelectionItem(context).apply {
                    setPadding(
                        dpToPx(context),
                        0,
                        dpToPx(context),
                        0
                    )

                    // Null or non-String info leaves the item's text as the view starts it.
                    if (text != null) {
                        set(text)
                    }
                }
            }
            ViewType.SERVICE -> {
                // SERVICE info is a positional list: drawable, title, description and button text
                // at indexes 0 to 3, with the click handler taken from the last element. A
                // four-element list therefore yields a null handler, because the last element is
                // the button text; [icon, "Help", "Chat with us", "Chat", handler] wires all five.
                // Missing or wrong-typed positions become null.
                val info = component.info as? List<Any?>
                val img = info?.firstOrNull() as? Drawable
                val title = info?.getOrNull(1) as? String
                val desc = info?.getOrNull(2) as? String
                val btnText = info?.getOrNull(3) as? String
                val onClicked = info?.lastOrNull() as? (() -> Unit)

                CustomerServiceBox(context).apply {
                    setPadding(
                        dpToPx(context),
                        dpToPxVertical(context),
                        dpToPx(context),
                        0
                    )
                    set(img, title, desc, btnText)
                    setOnClickCs(onClicked)
                }
            }
            ViewType.SOCIAL -> {
                // Info that is not a map, or a map missing a key, yields null handlers for those
                // icons.
                val info = component.info as? Map<ForeSocialMediaType, () -> Unit>
                val onInstaClicked = info?.get(ForeSocialMediaType.INSTAGRAM)
                val onFbClicked = info?.get(ForeSocialMediaType.FACEBOOK)
                val onYtClicked = info?.get(ForeSocialMediaType.YOUTUBE)
                val onTwitterClicked = info?.get(ForeSocialMediaType.TWITTER)

                AccountSocialMedia(context).apply {
                    setPadding(
                        dpToPx(context),
                        0,
                        dpToPx(context),
                        0
                    )
                    setOnClickInstagram(onInstaClicked)
                    setOnClickFacebook(onFbClicked)
                    setOnClickYoutube(onYtClicked)
                    setOnClickTwitter(onTwitterClicked)

                    // Outside Indonesia the three regional views are hidden; nothing here sets
                    // them visible again.
                    if (!CountryRepository.isIndonesia()) {
                        this.regionalViewOne.visibility = View.GONE
                        this.regionalViewTwo.visibility = View.GONE
                        this.regionalViewThree.visibility = View.GONE
                    }
                }
            }
            ViewType.VERSION -> {
                // The first element is the version-click handler and the last is the logout
                // handler, so a one-element list wires the same function to both. These casts use
                // plain as, so a non-function element throws ClassCastException, while null info
                // or an empty list gives null handlers.
                val info = component.info as? List<Any?>
                val onVersionClicked = info?.firstOrNull() as (() -> Unit)?
                val onLogoutClicked = info?.lastOrNull() as (() -> Unit)?

                AccountVersion(context).apply {
                    setPadding(
                        dpToPx(context),
                        0,
                        dpToPx(context),
                        0
                    )
                    setOnVersionClicked(onVersionClicked)
                    setOnLogoutClicked(onLogoutClicked)
                }
            }
            ViewType.SPACE -> {
                ListDivider(context).apply {
                    // The divider gets only 24dp of top padding, converted with the display
                    // density and rounded: 48px at density 2.0, 63px at 2.625.
                    setPadding(
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f,
                            this@AccountAdapter.context.resources.displayMetrics
                        ).roundToInt(),
                        0,
                        0
                    )
                }
            }
            ViewType.FREE_SG -> {
                AccountFreeCoffeeSG(context).apply {
                    setPadding(
                        dpToPx(context),
                        dpToPxVertical(context),
                        dpToPx(context),
                        0
                    )
                }
            }
            ViewType.NEW_REFERRAL -> {
                AccountNewReferral(context).apply {
                    setPadding(
                        dpToPx(context),
                        dpToPxVertical(context),
                        dpToPx(context),
                        0
                    )
                }
            }
        }
    }

    override fun getCount(): Int {
        return components.size
    }

    /**
     * Returns the Component record itself, typed as Any by the BaseAdapter signature.
     */
    override fun getItem(i: Int): Any {
        return components[i]
    }
}
