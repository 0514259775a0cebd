package app.callbacks

import androidx.core.os.bundleOf
import android.app.AlertDialog
import android.app.job.JobScheduler
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import app.adapter.CategoryAdapter
import app.adapter.ItemViewHolder
import app.adapter.PaymentMethodHolder
import app.api.CommsApi
import app.connection.ClientInitializer
import app.data.ApiProvider
import app.db.SharedStatement
import app.evaluation.TriggerEvent
import app.http.ConnectionClient
import app.jobs.JobSchedulers
import app.jobs.SystemJobs
import app.json.JsonMaps
import app.template.TemplateContext
import coffee.fore2.fore.R
import coffee.fore2.fore.mocks.TestGopayFlow
import coffee.fore2.fore.screens.BYOSAdditionalFragment
import coffee.fore2.fore.screens.BYOSMainFragment
import coffee.fore2.fore.screens.BYOSSummaryFragment
import coffee.fore2.fore.screens.CartFragment
import coffee.fore2.fore.screens.DeactivateConfirmationFragment
import coffee.fore2.fore.screens.DeactivateReasonsFragment
import coffee.fore2.fore.screens.EditAddressFragment
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.concurrent.Callable
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref

// Zero-argument action whose behaviour is selected by kind; target is the object it acts on.
class DispatchAction(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Return value depends on the kind; several kinds return Unit or null, so callers cast per
        // kind.
        0 -> StringConverter.convert(target as String)
        1 -> { val view = target as MediaPlayerRecyclerView
            view.a.c()
            view.a.e() }
        2 -> { val controller = target as com.clevertap.android.sdk.inapp.a_2
            val properties = JsonMaps.toHashMap(controller.k.d())!!
            val evaluator = controller.p
            // Evaluates in-app rules against a single "App Launched" event built from the current
            // properties, with no location.
            val actions = evaluator.evaluate(listOf(TriggerEvent("App Launched", properties, location = null)))
            // Only calls controller.c when evaluation produced at least one action.
            if (actions.length() > 0) {
                controller.c(actions)
            }
            Unit }
        3 -> { val context = target as TemplateContext
            context.markShown()
            context.markClosed()
            Unit }
        4 -> { val adapter = target as CategoryAdapter
            val unit = Unit
            adapter.clicks.emit(unit)
            unit }
        5 -> { val holder = target as PaymentMethodHolder
            val model = holder.getPaymentMethod()
            holder.selections.emit(model)
            Unit }
        6 -> { val holder = target as PaymentMethodHolder
            val model = holder.getPaymentMethod()
            holder.selections.emit(model)
            Unit }
        7 -> { val holder = target as ItemViewHolder
            val model = holder.getPaymentMethod()
            holder.selections.emit(model)
            Unit }
        8 -> { val holder = target as ItemViewHolder
            val model = holder.getPaymentMethod()
            holder.selections.emit(model)
            Unit }
        9 -> { val holder = target as ItemViewHolder
            // Emits only when the amount is strictly above 10,000; for example 10,000.0 emits
            // nothing and 10,000.01 emits.
            if (holder.amount > 10_000.0) {
                val model = holder.getPaymentMethod()
                holder.selections.emit(model)
            }
            Unit }
        10 -> { val holder = target as ItemViewHolder
            val model = holder.getPaymentMethod()
            holder.selections.emit(model)
            Unit }
        11 -> { val provider = target as ApiProvider
            val networkRepo = provider.networkRepo as com.clevertap.android.sdk.network.k_2
            val config = provider.config as CleverTapInstanceConfig
            val deviceInfo = provider.deviceInfo as DeviceDetails
            val sslPinning = config.P
            val logger = config.logger
            val logTag = config.accountId
            val client = ConnectionClient()
            client.sslPinning = sslPinning
            client.logger = logger
            client.logTag = logTag
            // Both factories are lazy, so the socket factory and SSL context are built on first
            // use, after sslPinning, logger and logTag are already set.
            client.socketFactory = lazy(ClientInitializer(client, 0))
            client.sslContext = lazy(ClientInitializer(client, 1))
            val repoConfig = networkRepo.b
            val repoContext = networkRepo.a
            // Either stored domain may be null when none has been saved.
            val domain = PreferenceStore.getString(repoContext, repoConfig, "comms_dmn", null)
            val spikyDomain = PreferenceStore.getString(repoContext, repoConfig, "comms_dmn_spiky", null)
            val proxyDomain = config.e
            val spikyProxyDomain = config.i
            val handshakeDomain = config.k
            val accountId = config.accountId
            val accountToken = config.accountToken
            val sdkVersion = deviceInfo.cachedInfo().sdkVersion.toString()
            val apiLogger = config.logger
            val apiLogTag = config.accountId
            val region = config.c
            CommsApi(client, domain, spikyDomain, region, proxyDomain, spikyProxyDomain, handshakeDomain,
                accountId, accountToken, sdkVersion, apiLogger, apiLogTag) }
        // The ObjectRef's element is read at call time, so the connection disconnected is whatever
        // was stored last, not the one present when this action was made.
        12 -> { ((target as Ref.ObjectRef<*>).element as HttpsURLConnection).disconnect()
            Unit }
        // Returns the target unchanged.
        13 -> target
        14 -> { (target as ComponentActivity).reportFullyDrawn()
            null }
        15 -> { (target as Runnable).run()
            Unit }
        16 -> (target as Callable<*>).call()
        17 -> (target as SharedStatement).createStatement()
        // Opens an in-memory database, whose contents last only as long as that connection.
        18 -> (target as androidx.sqlite.SQLiteDriver).open(":memory:")
        19 -> { androidx.work.impl.utils.c_2.a(target as androidx.work.impl.k_2)
            Unit }
        20 -> { val sdk = Build.VERSION.SDK_INT
            val manager = target as WorkManagerImpl
            // Job cancellation runs only on API 23 and later; on API 34 and later the work
            // scheduler is also cleared first.
            if (sdk >= 23) {
                val context = manager.a
                if (sdk >= 34) {
                    JobSchedulers.workScheduler(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val jobs = SystemJobs.pendingJobs(context, jobScheduler)
                // pendingJobs may return null or an empty list, and then nothing is cancelled.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        SystemJobs.cancelJob(jobScheduler, info.id)
                    }
                }
            }
            val database = manager.c
            val dao = database.z()
            // Resets the scheduled state of all work inside a traced transaction.
            var span: ISpan? = null
            val parentSpan = Sentry.c()
            if (parentSpan != null) {
                span = parentSpan.z("db.sql.room", "androidx.work.impl.model.WorkSpecDao")
            }
            val roomDatabase = dao.database
            // Runs before the statement is acquired and the transaction opened.
            roomDatabase.b()
            val sharedStatement = dao.resetStatement
            val statement = sharedStatement.acquire()
            try {
                roomDatabase.c()
                try {
                    statement.execute()
                    // Marks the transaction successful only when execute does not throw;
                    // roomDatabase.n then closes it either way, and the statement is always
                    // released.
                    roomDatabase.s()
                    span?.b(SpanStatus.OK)
                } finally {
                    roomDatabase.n()
                    span?.m()
                }
            } finally {
                sharedStatement.release(statement)
            }
            // Rescheduling happens after the reset transaction has finished.
            Schedulers.schedule(manager.b, database, manager.e)
            Unit }
        21 -> { navigateUp(target as TestGopayFlow)
            Unit }
        22 -> { val fragment = target as BYOSAdditionalFragment
            // When editing a cart item, forwards the current item, identifier and checkout flag to
            // the next screen; otherwise this just navigates up.
            if (fragment.getArgs().isEditCart) {
                val item = fragment.getArgs().byosItem
                val itemPair = Pair("byos_item", item)
                val isEditCart = fragment.getArgs().isEditCart
                val editPair = Pair("is_edit_cart", isEditCart)
                val identifier = fragment.getArgs().editCartIdentifier
                val identifierPair = Pair("edit_cart_identifier", identifier)
                val isFromCheckout = fragment.getArgs().isFromCheckout
                navigateSafe(fragment, 2131361795, 2131361868,
                    bundleOf(itemPair, editPair, identifierPair, Pair("is_from_checkout", isFromCheckout)))
            } else {
                navigateUp(fragment)
            }
            Unit }
        23 -> { navigateUp(target as BYOSMainFragment)
            Unit }
        24 -> { navigateUp(target as BYOSSummaryFragment)
            Unit }
        25 -> { navigateSafe(target as CartFragment, R.id.checkoutFragment, R.id.byosAdditionalFragment)
            Unit }
        26 -> { navigateUp(target as DeactivateConfirmationFragment)
            Unit }
        27 -> { navigateUp(target as DeactivateReasonsFragment)
            Unit }
        28 -> { (target as AlertDialog).dismiss()
            Unit }
        else -> { (target as EditAddressFragment).handleBackPress()
            Unit }
    }
}
