/*
 * Routes a four-argument result callback to one screen or helper, chosen by the integer mode fixed
 * at construction. Each mode casts the target and all four arguments to the types that mode
 * expects, so a mismatched mode or argument type ends in a ClassCastException. Modes 0 to 4
 * navigate or update views and LiveData, and the method then returns Unit. Any other mode acts as
 * a cursor factory: it binds a SupportSQLiteQuery's arguments into a raw SQLiteQuery and returns a
 * new SQLiteCursor. No state is kept between calls beyond target and mode.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.loginV2.RegisterV2Fragment
import coffee.fore2.fore.uiparts.CartItemDialog
import coffee.fore2.fore.uiparts.payments.ShopeeCard
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import androidx.sqlite.db.SupportSQLiteQuery
import coffee.fore2.fore.utils.SQLiteProgramBinding
import coffee.fore2.fore.data.model.ProductAdditionalModel
import app.dravotia.GiftVoucherViewModel
import callbacks.ItemState
import coffee.fore2.fore.uiparts.ForeToast
import app.wallet.ExperimentFlags
import toasts.ToastPresenter

class ButtonCallback(
    val target: Any,
    val mode: Int
) : ItemState {

    /**
     * The meaning and type of p1 to p4 depend entirely on mode; callers must pass them in the
     * order the chosen branch casts them.
     */
    override fun onResult(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val orderId = p1 as Int
                val status = p2 as SubsHistoryStatus
                val subsId = p3 as Int
                val updateStatus = p4 as SubsHistoryStatus

                val fragment = target as SubscriptionHistoryFragment
                // The retry checkout screen opens only when the order waits for a retry and the
                // update is not already in process; for example, WAITING_FOR_RETRY with IN_PROCESS
                // falls through to the detail screen.
                if (status == SubsHistoryStatus.WAITING_FOR_RETRY && updateStatus != SubsHistoryStatus.IN_PROCESS) {
                    fragment.navigateSafeWithDefaults(
                        R.id.subscriptionHistoryFragment,
                        R.id.toRetrySubsCheckoutFragment,
                        bundleOf("is_retry" to true, "subs_id" to subsId, "order_id" to orderId)
                    )
                } else {
                    fragment.navigateSafeWithDefaults(
                        R.id.subscriptionHistoryFragment,
                        R.id.action_subscriptionHistoryFragment_to_historyDetailFragment,
                        bundleOf("order_id" to orderId, "from_history_list" to true)
                    )
                }

            }

            1 -> {

                val showCountriList = p1 as Boolean
                val autoFocus = p2 as Boolean
                val showCountriListPopup = p3 as Boolean
                val error = p4 as EndpointError?

                val fragment = target as RegisterV2Fragment

                // With showCountriList and autoFocus both true, inputs are validated and then the
                // primary or secondary dialog is shown. With autoFocus false, registration is
                // submitted directly, without that validation step. With showCountriList false, an
                // error toast is shown, and only while the fragment still has a context.
                if (showCountriList) {
                    if (autoFocus) {
                        if (fragment.validateInputs()) {
                            if (showCountriListPopup) {
                                // Each dialog is built on first need by setupDialogs with the same
                                // flag. The safe call below then shows nothing if setup left that
                                // dialog null.
                                if (fragment.primaryDialog == null) {
                                    fragment.setupDialogs(showCountriListPopup)
                                }
                                fragment.primaryDialog?.show()
                            } else {
                                if (fragment.secondaryDialog == null) {
                                    fragment.setupDialogs(showCountriListPopup)
                                }
                                fragment.secondaryDialog?.show()
                            }
                        }
                    } else {
                        fragment.submitRegistration()
                    }
                } else {
                    val context = fragment.context
                    if (context != null) {
                        ToastPresenter.showError(context, 2132020531, "getString(...)", ForeToast.createWarningToast(context), error)
                    }
                }

            }

            2 -> {

                val isSuccess = p1 as Boolean
                val selectedItem = p2 as List<ProductAdditionalModel>
                val cartItem = p3 as CartItemModel
                val errorResult = p4 as EndpointError?

                val fragment = target as CartItemDialog
                // Buttons are enabled again and the loader hidden before the result is handled, on
                // success and failure alike.
                fragment.updateButtons(disabled = false, isSelectedView = true)

                if (isSuccess) {
                    // The selection is replaced before notifyDataSetChanged so that the redraw
                    // uses the new ids; the cart item is bound after that.
                    fragment.selectionAdapter.selectedIds = selectedItem
                    fragment.selectionAdapter.notifyDataSetChanged()
                    fragment.bindCartItem(cartItem)
                } else {
                    // A failure with no error object shows nothing; only the buttons re-enabled
                    // above change.
                    if (errorResult != null) {
                        ForeToast.createWarningToast(fragment.context).showError(errorResult)
                    }
                }
            }

            3 -> {
                // Balance and debt are pushed to the card whatever this flag says, together with
                // the wallet flags as read at call time.
                p1 as Boolean
                val balance = p2 as Double
                val totalDebt = p3 as Double
                val result = p4 as EndpointError?

                val fragment = target as ShopeeCard
                fragment.updateBalance(
                    ExperimentFlags.isWalletEnabled,
                    ExperimentFlags.isWalletLinked, balance, totalDebt
                )
            }

            4 -> {

                val isSuccess = p1 as Boolean
                val giftsCount = p2 as Int
                val gifts = p3 as List<*>
                val result = p4 as EndpointError?

                if (isSuccess) {
                    val fragment = target as GiftVoucherViewModel
                    // Any positive count gives true and zero gives false. Both LiveData receive
                    // the same value, and on failure neither changes. setValue must run on the
                    // main thread.
                    val hasGifts = giftsCount > 0
                    fragment.hasGiftsLiveData.setValue(hasGifts)
                    fragment.hasClaimedGifts.value = hasGifts
                }
            }

            else -> {

                val db           = p1 as SQLiteDatabase
                val masterQuery  = p2 as SQLiteCursorDriver
                val editTable    = p3 as String
                val query        = p4 as SQLiteQuery

                val delegate = target as SupportSQLiteQuery

                // The wrapper lets the delegate write its bind arguments straight into the
                // SQLiteQuery, and this has to happen before the cursor below is built over that
                // query.
                val wrapperQuery = SQLiteProgramBinding(query)
                delegate.bindTo(wrapperQuery)

                // This is the only branch that returns something other than Unit.
                return SQLiteCursor(masterQuery, editTable, query)
            }
        }
        return Unit
    }
}
