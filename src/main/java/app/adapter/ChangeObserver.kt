/*
 * Applies each value pushed to an androidx lifecycle Observer to one of many screens or view
 * holders, choosing the branch by the caseId fixed at construction. The owner pairs a target with
 * a caseId, and onChanged casts both the value and the target to the types that branch expects, so
 * a mismatched pair throws ClassCastException. Most branches copy a list into a RecyclerView
 * adapter and refresh it, while others set visibility, text, colours or clickability from a
 * Boolean or a model. One branch uses DiffUtil for incremental updates, and any caseId outside 0
 * to 19 falls into the quick-login country branch.
 */
package app.adapter

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import coffee.fore2.fore.adapters.DeactivateReasonsListAdapter
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.screens.BYOSMainFragment
import coffee.fore2.fore.screens.DeactivateReasonsFragment
import coffee.fore2.fore.screens.FaqOrderFragment
import coffee.fore2.fore.screens.FaqOrderListFragment
import coffee.fore2.fore.screens.OfferPinFragment
import coffee.fore2.fore.screens.PaymentStatusFragment
import coffee.fore2.fore.screens.SelectCountryFragment
import coffee.fore2.fore.screens.SettingFragment
import coffee.fore2.fore.screens.loginV2.CountryCodeSelectionFragment
import coffee.fore2.fore.screens.loginV2.CountryModelComparator
import coffee.fore2.fore.screens.loyalty.ScrollRestoreLayoutListener
import coffee.fore2.fore.screens.payments.GopayLinkFragment
import coffee.fore2.fore.screens.payments.OVO3TopupFragment
import coffee.fore2.fore.screens.purchasable.PurchasableActiveHistoryFragment
import coffee.fore2.fore.screens.purchasable.PurchasableDetailFragment
import coffee.fore2.fore.screens.purchasable.PurchasableOrderHistoryFragment
import coffee.fore2.fore.screens.referral.ReferralDetailFragment
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.uiparts.ModalCountrySelection
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.utils.isValidDate
import colors.ColorResources
import app.format.CurrencyConfig
import app.model.DeactivateReason
import app.model.LinkTextModel
import purchasable.PackageTransactionHistory
import coffee.fore2.fore.data.model.BYOSProductModel
import app.model.FaqGroupModel
import app.ui.adapters.SelectableChipViewHolder
import androidx.core.widget.TextViewCompat

// Rows of adapters that hold any model (List<Any>).
private typealias FaqOrderListData = Any
/**
 * Because of erasure, the casts to List of these aliases are unchecked: only the list itself is
 * checked, and each element's type is checked only when code reads it as a narrower type.
 */
private typealias OVO3Topup = Any
private typealias PurchasableOrderHistoryData = Any
private typealias ReferralRewardModel = Any

// Shared observer; caseId picks which screen the observed value is applied to.
class ChangeObserver(
   @JvmField val target: Any,
   @JvmField val caseId: Int
) : Observer<Any> {

   /**
    * Nothing here is cached between calls, so each emission fully reapplies state from the new
    * value; caseId and target never change after construction.
    */
   override fun onChanged(value: Any) {
      when (caseId) {
         0 -> {
            // A null category is compared as id 0, so an emitted 0 marks a chip with no category
            // as selected; for example, emitting 3 activates only the chip whose category id is 3.
            val selected = value as Int
            val holder = this.target as CategoryChipViewHolder
            val category = holder.category
            val isSelected = selected == (category?.id ?: 0)
            if (isSelected) {
               holder.chipLayout.background = holder.activeDrawable
               // The active and inactive branches differ only in drawable, text appearance
               // resource and text colour, and each call sets all three so a recycled holder never
               // keeps the previous style.
               TextViewCompat.setTextAppearance(holder.chipText, 2132083051)
               holder.chipText.setTextColor(holder.activeTextColor)
            } else {
               holder.chipLayout.background = holder.inactiveDrawable
               TextViewCompat.setTextAppearance(holder.chipText, 2132083055)
               holder.chipText.setTextColor(holder.inactiveTextColor)
            }
         }
         1 -> {
            // The Int is passed through unchanged; any range check belongs to the target's select.
            val value = value as Int
            (this.target as SelectionHandler).select(value)
         }
         2 -> {
            val value = value as Int
            val holder = this.target as SelectableChipViewHolder
            val state = holder.state
            // Unlike case 0, a holder with no state keeps whatever style it already had.
            if (state != null) {
               val isSelected = state.id == value
               if (isSelected) {
                  holder.chipLayout.background = holder.activeDrawable
                  TextViewCompat.setTextAppearance(holder.chipText, 2132083051)
                  holder.chipText.setTextColor(holder.activeTextColor)
               } else {
                  holder.chipLayout.background = holder.inactiveDrawable
                  TextViewCompat.setTextAppearance(holder.chipText, 2132083055)
                  holder.chipText.setTextColor(holder.inactiveTextColor)
               }
            }
         }
         3 -> {
            val products = value as List<BYOSProductModel>
            val byosMainFragment = target as BYOSMainFragment
            val productAdapter = byosMainFragment.productAdapter
            // The product list is stored in the adapter's headerText field and then the whole
            // adapter is redrawn.
            productAdapter.headerText = products
            productAdapter.notifyDataSetChanged()
         }
         4 -> {
            // Each reason becomes an OPTION row keyed by its deactRsnId, keeping the order in
            // which the reasons were emitted.
            val listItems = (value as List<DeactivateReason>).map { data ->
               ReasonListItem(data.deactRsnId, DeactivateReasonsListAdapter.ViewType.OPTION, data)
            }
            val fragment = this.target as DeactivateReasonsFragment
            val adapter = fragment.adapter
            adapter.components = listItems
            adapter.notifyDataSetChanged()
         }
         5 -> {
            val list = value as List<FaqGroupModel>
            val faqGroupRecyclerAdapter = (target as FaqOrderFragment).faqGroupRecyclerAdapter
            faqGroupRecyclerAdapter.faqGroups = list
            faqGroupRecyclerAdapter.notifyDataSetChanged()
         }
         6 -> {
            val list = value as List<FaqOrderListData>
            val adapter = (target as FaqOrderListFragment).recyclerAdapter
            adapter.items = list
            adapter.notifyDataSetChanged()
         }
         7 -> {
           // This bare cast makes value a smart-cast Boolean for the branch below, or throws if it
           // is not one.
           value as Boolean
            val fragment = target as OfferPinFragment
            // True leaves only the Done button visible, while false shows Skip and Create; title,
            // subtitle and icon swap together so the screen never mixes the two states.
            if (value) {
               fragment.buttonSkip.visibility = View.GONE
               fragment.buttonCreate.visibility = View.GONE
               fragment.buttonDone.visibility = View.VISIBLE
               fragment.titleText.text = fragment.getString(2132019553)
               fragment.subtitleText.text = fragment.getString(2132018510)
               fragment.iconImage.setImageResource(2131231426)
            } else {
               fragment.buttonSkip.visibility = View.VISIBLE
               fragment.buttonCreate.visibility = View.VISIBLE
               fragment.buttonDone.visibility = View.GONE
               fragment.titleText.text = fragment.getString(2132020601)
               fragment.subtitleText.text = fragment.getString(2132017403)
               fragment.iconImage.setImageResource(2131231425)
            }
         }
         8 -> {
            // The button's enabled state mirrors the emitted flag directly.
            val isEnabled = value as Boolean
            (this.target as PaymentStatusFragment).orderStatusButton.setButtonEnabled(isEnabled)
         }
         9 -> {
            val countries = value as List<CountryModel>
            val selectCountryFragment = target as SelectCountryFragment
            val selectCountryAdapter = selectCountryFragment.selectCountryAdapter
            // The adapter's own list is cleared and refilled in place, not replaced, so it owns a
            // copy of the emitted items.
            selectCountryAdapter.countries.clear()
            selectCountryAdapter.countries.addAll(countries)
            selectCountryAdapter.notifyDataSetChanged()
            // The position stays -1 unless the screen was opened from settings, so in that case
            // the confirm button stays disabled until the user picks a country.
            var selectedPosition = -1

            if (selectCountryFragment.fromSetting) {
               val selectedCountryId = CountryRepository.selectedCountry.countryId
               // Example: if the stored selected country sits at index 2 of the new list,
               // selectedPosition becomes 2 and the confirm button is enabled; if it is absent,
               // indexOfFirst yields -1 and no selection callback fires.
               selectedPosition = countries.indexOfFirst { it.countryId == selectedCountryId }
               selectCountryFragment.searchQuery = selectedCountryId.toString()
               selectCountryFragment.selectCountryAdapter.selectedPosition = selectedPosition

               // The size check guards the lookup, although the list was just filled from the same
               // countries, so any position found here is in range.
               if (selectedPosition >= 0 && (selectCountryFragment.selectCountryAdapter.countries.size > selectedPosition)) {
                  val selectedItem = selectCountryFragment.selectCountryAdapter.countries[selectedPosition]
                  selectCountryFragment.selectCountryAdapter.onCountrySelected?.invoke(selectedItem)
               }
            }
            selectCountryFragment.confirmButton.isEnabled = selectedPosition >= 0
         }
         10 -> {
            if (value as Boolean) {

               val linkTextAdapter = (this.target as SettingFragment).linkTextAdapter
               // A mutable copy is edited so the adapter's current list stays untouched unless
               // something is actually removed.
               val linkMenu = linkTextAdapter.items.toMutableList()

               // Drop the location permission entry
               val removed = linkMenu.removeAll { (it as? LinkTextModel)?.tag == "location_permission" }

               // removeAll reports whether anything matched, so a second true emission finds
               // nothing and skips the redraw; a false emission never restores the entry.
               if (removed) {
                  linkTextAdapter.items = linkMenu
                  linkTextAdapter.notifyDataSetChanged()
               }
            }
         }
         11 -> {
            val countries = value as List<CountryModel>
            val countryCodeFragment = target as CountryCodeSelectionFragment
            val adapter = countryCodeFragment.countryAdapter

            // The list is sorted with comparator mode 0 before display, and selectedCountry must
            // already hold a value, or the !! throws NullPointerException.
            adapter.updateCountries(countries.sortedWith(CountryModelComparator(0)), countryCodeFragment.viewModel.selectedCountry.value!!, countryCodeFragment.viewModel.selectedIndex)
         }
         12 -> {
            val isProcessing = value as Boolean
            val gopayLinkFragment = target as GopayLinkFragment
            // While processing is true, both the info view and the top bar buttons stop taking
            // clicks, and they come back when false arrives.
            val isClickable = !isProcessing
            gopayLinkFragment.infoView.isClickable = isClickable
            gopayLinkFragment.topBar.setButtonsClickable(isClickable)
         }
         13 -> {
            val list = value as List<OVO3Topup>
            val topupAdapter = (target as OVO3TopupFragment).topupAdapter
            topupAdapter.items = list
            topupAdapter.notifyDataSetChanged()
         }
         14 -> {
            val summary = value as PackageTransactionHistory
            val purchasableActiveHistoryFragment = target as PurchasableActiveHistoryFragment
            purchasableActiveHistoryFragment.pkgName.text = summary.name
            // Saved amount is formatted by CurrencyConfig with a null first argument, while used
            // and total vouchers are shown as separate texts.
            purchasableActiveHistoryFragment.moneySaved.text = CurrencyConfig.formatPrice(null, summary.savedAmount)
            val voucherUsed = summary.voucherUsed
            purchasableActiveHistoryFragment.voucherUsed.text = voucherUsed.toString()
            val voucherTotal = summary.voucherTotal
            purchasableActiveHistoryFragment.voucherTotal.text = purchasableActiveHistoryFragment.resources.getString(2132019270, voucherTotal)
            val histories = summary.histories
            val actHistAdapter = purchasableActiveHistoryFragment.actHistAdapter
            actHistAdapter.items = histories
            actHistAdapter.notifyDataSetChanged()
            // An empty history hides the list and shows the placeholder; a non-empty one does the
            // reverse.
            if (histories.isNotEmpty()) {
               purchasableActiveHistoryFragment.historyRecView.visibility = View.VISIBLE
               purchasableActiveHistoryFragment.emptyPlaceHolder.visibility = View.GONE
            } else {
               purchasableActiveHistoryFragment.historyRecView.visibility = View.GONE
               purchasableActiveHistoryFragment.emptyPlaceHolder.visibility = View.VISIBLE
            }
            // Example: 5 used of 5 total gives isUsedUp true and a disabled button; 4 of 5 keeps
            // it enabled unless the fragment's isExpired argument is true.
            val isUsedUp = voucherUsed >= voucherTotal
            if (purchasableActiveHistoryFragment.arguments?.getBoolean("isExpired") == true || isUsedUp) {
               purchasableActiveHistoryFragment.buttonText.setButtonEnabled(false)
            } else {
               purchasableActiveHistoryFragment.buttonText.setButtonEnabled(true)
            }
         }
         15 -> {
            val pkg = value as PurchasableActiveModel
            // Only an inactive package changes colours; an active one leaves the current colours
            // as they are.
            if (!pkg.isActive) {
               val purchasableDetailFragment = target as PurchasableDetailFragment
               purchasableDetailFragment.validLayout.setCardBackgroundColor(ColorResources.getColor(purchasableDetailFragment.resources, 2131099751))
               purchasableDetailFragment.validText.setTextColor(ColorResources.getColor(purchasableDetailFragment.resources, 2131099734))
               purchasableDetailFragment.pkgValidDate.setTextColor(ColorResources.getColor(purchasableDetailFragment.resources, 2131099734))
            }
         }
         16 -> {
            val histories = value as List<PurchasableOrderHistoryData>
            val purchasableOrderHistoryFragment = target as PurchasableOrderHistoryFragment
            val isListEmpty = histories.isEmpty()
            val recyclerView = purchasableOrderHistoryFragment.historyRecycleView
            recyclerView.visibility = if (isListEmpty) View.GONE else View.VISIBLE
            val historyAdapter = purchasableOrderHistoryFragment.historyAdapter
            // The diff must be computed against the adapter's old items before they are replaced;
            // assigning first would diff the new list against itself and dispatch no updates.
            val diffResult = DiffUtil.calculateDiff(ListDiffCallback(1, historyAdapter.items, histories))
            historyAdapter.items = histories
            // AdapterListUpdateCallback turns the diff into fine-grained insert, remove, move and
            // change notifications on the adapter instead of a full refresh.
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(historyAdapter))
         }
         17 -> {
            val categories = value as List<ReferralRewardModel>
            val referralDetailFragment = target as ReferralDetailFragment
            val rewardAdapter = referralDetailFragment.rewardAdapter
            // The same list feeds both the reward adapter and the category adapter, so they always
            // show the same items.
            rewardAdapter.items = categories
            rewardAdapter.notifyDataSetChanged()
            val categoryAdapter = referralDetailFragment.categoryAdapter
            categoryAdapter.items = categories
            categoryAdapter.notifyDataSetChanged()
            // A new ScrollRestoreLayoutListener with mode 1 is registered on each emission; none
            // is removed here.
            referralDetailFragment.itemRecView.addOnLayoutChangeListener(ScrollRestoreLayoutListener(referralDetailFragment, 1))
         }
         18 -> {
            val profile = value as ProfileModel
            val cardFormProfileFragment = target as CardFormProfileFragment
            // Each field is shown only when the profile lacks it: the email input when email is
            // empty, the birth date when it is a valid date, and gender when it is NONE.
            if (profile.email.isEmpty()) {
               cardFormProfileFragment.emailInput.visibility = View.VISIBLE
               cardFormProfileFragment.emailInput.setContent(profile.email)
            } else {
               cardFormProfileFragment.emailInput.visibility = View.GONE
            }
            val birthdate = profile.birthCalendar

            if(birthdate.isValidDate()){
               cardFormProfileFragment.birthCalendarInput.visibility = View.VISIBLE
               cardFormProfileFragment.displayBirthDate(birthdate)
            } else {
               cardFormProfileFragment.birthCalendarInput.visibility = View.GONE
            }
            val gender = profile.gender
            if (gender == Gender.NONE) {
               cardFormProfileFragment.genderInput.visibility = View.VISIBLE
               cardFormProfileFragment.displayGender(gender)
            } else {
               cardFormProfileFragment.genderInput.visibility = View.GONE
            }
            // This runs after all three visibility changes, whichever way they went.
            cardFormProfileFragment.updateSubmitButton()
         }

         19 -> {
            val countries = value as List<CountryModel>
            val countryCodeFragment = target as ModalCountrySelection
            val adapter = countryCodeFragment.countryAdapter

            // Unlike case 11 the list is passed unsorted; selectedCountry must still be non-null.
            adapter.updateCountries(countries, countryCodeFragment.viewModel.selectedCountry.value!!, countryCodeFragment.viewModel.selectedIndex)
         }

         else -> {
            // Countries with an empty name are dropped before reaching the modal; this branch
            // catches every caseId not listed above, including negative ones.
            val countries = (value as List<CountryModel>).filter { it.name.isNotEmpty() }
            val selectCountryView = (target as ModalQuickLogin).modalBottomSelectCountry
            selectCountryView.setCountries(countries)
         }
      }
   }
}
