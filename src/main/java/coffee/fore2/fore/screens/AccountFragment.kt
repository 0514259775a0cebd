/*
 * Builds and shows the account screen as a ListView of typed rows. onViewCreated first copies the
 * user profile into the shared view model, then builds the rows with buildMenuItems and hands them
 * to the list adapter. Taps go to OnItemClickDispatcher, which reads the tapped row back from that
 * adapter and acts on its id. Which rows appear depends on login state, feature flags, the payment
 * method count and whether the country is Indonesia. The ids given here are the ones the
 * dispatcher switches on, so the two must change together.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.adapter.AccountComponentAdapter
import app.adapter.AccountItem
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import app.callbacks.NoArgAction
import app.binding.ListLayoutBinding
import coffee.fore2.fore.adapters.AccountAdapter
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.utils.navigateToWithBundle
import coffee.fore2.fore.viewmodel.HomeViewModel
import coffee.fore2.fore.viewmodel.ValueViewModel
import html.HtmlUtils

class AccountFragment : BaseFragment(false) {

    /**
     * Set only in onViewCreated, so reading it earlier throws. The click dispatcher reads it on
     * every tap to turn a position back into its row.
     */
    lateinit var adapter: AccountComponentAdapter
    /** The list adapter, under the name the result callback reads it by. */
    val accountAdapter: AccountComponentAdapter get() = adapter

    /** The menu rows, rebuilt for the current login state and flags. */
    fun buildAccountItems(): ArrayList<AccountItem> = buildMenuItems()
    lateinit var listView: ListView
    /**
     * Both view models are scoped to the activity, so the profile set here is shared with other
     * fragments of that activity.
     */
    val valueViewModel: ValueViewModel by activityViewModels()
    val homeViewModel: HomeViewModel by activityViewModels()

    override fun getScreenNameRes() = 2132017235

    /**
     * Builds the service row (id 15). Its data is a positional list of an icon, three strings and
     * a callback with action 1, and Indonesia gets a different icon and texts from other
     * countries. Each lookup goes through getContext() with safe calls, so with no attached
     * context the entries become null instead of throwing.
     */
    fun buildServiceItem(): AccountItem {
        val accountActionCallback = AccountActionCallback(this, 1)
        val drawable: Drawable?
        val str: String?
        val str2: String?
        val str3: String?
        if (CountryRepository.isIndonesia()) {
            drawable = getContext()?.getDrawable(2131232127)
            str2 = getContext()?.getString(2132017177)
            str = getContext()?.getString(2132017167)
            str3 = getContext()?.getString(2132017982)
        } else {
            drawable = getContext()?.getDrawable(2131231628)
            str2 = getContext()?.getString(2132020835)
            str = getContext()?.getString(2132018175)
            str3 = getContext()?.getString(2132018176)
        }
        return AccountItem(
            15,
            AccountAdapter.ViewType.SERVICE,
            listOf(drawable, str2, str, str3, accountActionCallback)
        )
    }


    /**
     * Gives each of the four social networks its own callback, actions 2 through 5, on row id 13.
     * The row's data is this map keyed by network type, not a positional list.
     */
    fun buildSocialItem(): AccountItem {
        val map = mapOf(
            Pair(
                AccountAdapter.ForeSocialMediaType.INSTAGRAM,
                AccountActionCallback(this, 2)
            ),
            Pair(
                AccountAdapter.ForeSocialMediaType.FACEBOOK,
                AccountActionCallback(this, 3)
            ),
            Pair(AccountAdapter.ForeSocialMediaType.YOUTUBE, AccountActionCallback(this, 4)),
            Pair(AccountAdapter.ForeSocialMediaType.TWITTER, AccountActionCallback(this, 5)),
        )
        return AccountItem(
            13,
            AccountAdapter.ViewType.SOCIAL,
            map
        )
    }

    /**
     * Returns a new list on every call. Rows are matched by id, not position, so rows added
     * conditionally do not change what a tap does. Example: signed in, with only referral_v2 on,
     * force_pickup_only off and two payment methods, the ids come out as 1, 19, 3, 5, 6, 7, 8, 9,
     * 10, 11, 13, 14, 15, 16, 17.
     */
    fun buildMenuItems(): ArrayList<AccountItem> {
        return if(UserRepository.isLoggedIn()) {
            val listOf = arrayListOf(
                AccountItem(
                    1,
                    AccountAdapter.ViewType.PROFILE,
                    valueViewModel.profile.value
                )
            )
            // referral_v2 wins. When it is on, the new_referral and new_referral_sg rows are
            // skipped even if those flags are on. When it is off, both of those rows can appear
            // together.
            if(FeatureFlags.isFlagEnabled("referral_v2")) {
                listOf.add(AccountItem(19, AccountAdapter.ViewType.NEW_REFERRAL, null))
            } else {
                if(FeatureFlags.isFlagEnabled("new_referral")) {
                    listOf.add(AccountItem(2, AccountAdapter.ViewType.FREE, null))
                }
                if(FeatureFlags.isFlagEnabled("new_referral_sg")) {
                    listOf.add(AccountItem(18, AccountAdapter.ViewType.FREE_SG, null))
                }
            }
            listOf.add(AccountItem(3, AccountAdapter.ViewType.SPACE, null))
            // The address row (id 5) is hidden while force_pickup_only is on.
            if(!FeatureFlags.isFlagEnabled("force_pickup_only")) {
                listOf.add(AccountItem(5, AccountAdapter.ViewType.SELECTION,getString(2132017420)))
            }
            // The payment row (id 6) needs more than one payment method. With zero or one it is
            // left out.
            if(PaymentRepository.paymentMethods.size > 1) {
                listOf.add(AccountItem(6, AccountAdapter.ViewType.SELECTION,getString(2132019464)))
            }
            listOf.addAll(listOf(
                AccountItem(7, AccountAdapter.ViewType.SELECTION,getString(2132019718)),
                AccountItem(8, AccountAdapter.ViewType.SELECTION, getString(2132019474)),
                AccountItem(9, AccountAdapter.ViewType.SPACE, null),
                AccountItem(10, AccountAdapter.ViewType.SELECTION,getString(2132019309)),
                AccountItem(11, AccountAdapter.ViewType.SELECTION,if(CountryRepository.isIndonesia()) getString(2132018724) else HtmlUtils.parse(getString(2132018725)).toString()),
                buildSocialItem()))
            listOf.add(AccountItem(14, AccountAdapter.ViewType.SPACE, null))
            listOf.add(buildServiceItem())
            listOf.add(AccountItem(16, AccountAdapter.ViewType.SPACE, null))
            // The version row carries NoArgAction(12) and action 0 as a two-element list read by position.
            listOf.add(AccountItem(17, AccountAdapter.ViewType.VERSION, listOf(NoArgAction(12), AccountActionCallback(this, 0))))
            listOf
        } else {
            // Signed out, only the profile, settings, FAQ, about and social rows are added.
            // Referral, address, payment and favourites rows never appear.
            val listOf = arrayListOf(
                AccountItem(
                    1,
                    AccountAdapter.ViewType.PROFILE,
                    valueViewModel.profile.value
                ),
                AccountItem(
                    3,
                    AccountAdapter.ViewType.SPACE, null
                ),
                AccountItem(
                    7,
                    AccountAdapter.ViewType.SELECTION, getString(2132019718)
                ),
                AccountItem(
                    9,
                    AccountAdapter.ViewType.SPACE, null
                ),
                AccountItem(
                    10,
                    AccountAdapter.ViewType.SELECTION, getString(2132019309)
                ),
                AccountItem(
                    11,
                    AccountAdapter.ViewType.SELECTION,
                    if (CountryRepository.isIndonesia()) getString(2132018724) else HtmlUtils.parse(
                        getString(2132018725)
                    ).toString()
                ),
                buildSocialItem()
            )
            // Signed out, the service row and its spacer appear only in Indonesia, while signed-in
            // users get them in every country.
            if (CountryRepository.isIndonesia()) {
                listOf.add(AccountItem(14, AccountAdapter.ViewType.SPACE, null))
                listOf.add(buildServiceItem())
            }
            listOf.add(AccountItem(16, AccountAdapter.ViewType.SPACE, null))
            listOf.add(AccountItem(17, AccountAdapter.ViewType.VERSION, listOf(NoArgAction(12), AccountActionCallback(this, 0))))
            listOf
        }
    }

    fun getFeedbackViewModel(): HomeViewModel = homeViewModel

    /**
     * Opens the web screen with JavaScript on and useWebTitle set to true. A null title or url is
     * passed on as null.
     */
    fun openWebPage(title: String?, url: String?) {
        navigateToWithBundle(
            2131361996,
            bundleOf(
                Pair("headerTitle", title),
                Pair("useWebTitle", true),
                Pair("url", url),
                Pair("useJavascript", true)
            )
        )
    }

    /**
     * Does nothing while no profile is loaded. disc is 30 when new_referral_sg is on and 50
     * otherwise, whichever referral row was tapped.
     */
    public fun showReferralDialog() {
        val model = valueViewModel.profile.value as ProfileModel?
        model?.let {
            navigateToWithBundle(
                2131361893,
                bundleOf(
                    Pair("code",model.code),
                    Pair("disc", if(FeatureFlags.isFlagEnabled("new_referral_sg")) { 30 } else { 50 })
                )
            )
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Inflates without attaching to the parent. This binding only supplies the root, and
        // onViewCreated binds the view again.
        return ListLayoutBinding.bind(layoutInflater.inflate(2131558433, viewGroup, false)).getRoot()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val bind = ListLayoutBinding.bind(view)
        // Must run before buildMenuItems, because the profile row captures profile.value at the
        // moment it is built.
        valueViewModel.profile.setValue(UserRepository.profile)
        val buildMenuItems = buildMenuItems()
        adapter = AccountComponentAdapter(requireContext(), buildMenuItems)
        listView = bind.thirdView as ListView
        listView.setAdapter(adapter)
        // Kind 0 is the only kind the dispatcher has, and it routes the tap by the row's id.
        listView.setOnItemClickListener(OnItemClickDispatcher(this, 0));
    }
}

/**
 * The account list's row taps ([kind] 0, the only one): the referral rows (ids 2, 18 and 19) open
 * the referral dialog, the selection rows their screens (the profile row signs in first when
 * signed out). The social, service and version rows act through their own views.
 */
class OnItemClickDispatcher(private val fragment: AccountFragment, private val kind: Int) : android.widget.AdapterView.OnItemClickListener {
    override fun onItemClick(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the adapter's current items, so the cast relies on every item being
        // an AccountItem.
        val item = fragment.adapter.getItem(position) as AccountItem
        // Spacer, social, service and version ids match no branch, so tapping them does nothing
        // here.
        when (item.id) {
            2, 18, 19 -> fragment.showReferralDialog()
            // Signed out, the profile row opens the sign-in chooser instead of the profile screen.
            1 -> fragment.navigateToWithBundle(if (UserRepository.isLoggedIn()) coffee.fore2.fore.R.id.action_accountFragment_to_profileFragment else coffee.fore2.fore.R.id.action_global_authChooseFragment, null)
            5 -> fragment.navigateToWithBundle(coffee.fore2.fore.R.id.action_accountFragment_to_addressListFragment, null)
            6 -> fragment.navigateToWithBundle(coffee.fore2.fore.R.id.action_accountFragment_to_paymentListFragment, null)
            7 -> fragment.navigateToWithBundle(coffee.fore2.fore.R.id.action_accountFragment_to_settingFragment, null)
            8 -> fragment.navigateToWithBundle(coffee.fore2.fore.R.id.action_accountFragment_to_productFavouriteListFragment, null)
            10 -> fragment.navigateToWithBundle(coffee.fore2.fore.R.id.action_accountFragment_to_faqFragment, null)
            // The about row's label becomes the page title. as? String yields null if the row's
            // data is not a String.
            11 -> fragment.openWebPage(item.info as? String, fragment.getString(coffee.fore2.fore.R.string.about_url))
        }
    }
}
