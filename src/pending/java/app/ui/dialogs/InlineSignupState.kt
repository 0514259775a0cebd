/*
 * Holds ten untyped fields that each of three constructors fills with a different kind of object.
 * The first stores card-form settings as given. The second stores a camera, a frame processor and
 * a result handler in fields named for other things, and creates two task objects bound to this
 * instance. The third fills the fields with empty maps, a flag, an empty array and an a2_2 value.
 * Every field is Any?, so code reading one must know which constructor built the instance.
 */
package app.ui.dialogs

import android.os.Handler
import app.camera.CameraController
import app.handler.TaskRouter
import app.util.ThreadChecks
import com.google.android.gms.internal.measurement.a2_2
import com.stripe.android.CardBrandFilter
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration
import com.stripe.android.ui.core.cbc.CardBrandChoiceEligibility
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/** Holder whose fields each constructor fills with its own kind of values. */
class InlineSignupState {
    @JvmField val cardAccountRangeRepositoryFactory: Any?
    @JvmField var linkController: Any? = null
    @JvmField var initialValues: Any? = null
    @JvmField val merchantName: Any?
    @JvmField var cbcEligibility: Any?
    @JvmField var billingDetailsCollectionConfiguration: Any? = null
    @JvmField var fieldValues: Any?
    @JvmField var initialized: Boolean
    @JvmField val onLinkInlineSignupStateChanged: Any?
    @JvmField val cardBrandFilter: Any?

    constructor(
        cardAccountRangeRepositoryFactory: com.stripe.android.cards.a_2,
        linkController: com.stripe.android.link.k_2?,
        initialValues: Map<*, *>,
        fieldValues: Map<*, *>?,
        merchantName: String,
        cbcEligibility: CardBrandChoiceEligibility,
        billingDetailsCollectionConfiguration: BillingDetailsCollectionConfiguration,
        initialized: Boolean,
        onLinkInlineSignupStateChanged: Function1<*, *>,
        cardBrandFilter: CardBrandFilter,
    ) {
        this.cardAccountRangeRepositoryFactory = cardAccountRangeRepositoryFactory
        this.linkController = linkController
        this.initialValues = initialValues
        this.fieldValues = fieldValues
        this.merchantName = merchantName
        this.cbcEligibility = cbcEligibility
        this.billingDetailsCollectionConfiguration = billingDetailsCollectionConfiguration
        this.initialized = initialized
        this.onLinkInlineSignupStateChanged = onLinkInlineSignupStateChanged
        this.cardBrandFilter = cardBrandFilter
    }

    /**
     * Fields this constructor does not touch (linkController, initialValues and
     * billingDetailsCollectionConfiguration) keep their null defaults.
     */
    constructor(camera: CameraController, processor: FrameProcessor, resultHandler: Handler) {
        initialized = false
        fieldValues = Any()
        // CallbackTask and TaskRouter receive this before camera, processor and resultHandler are
        // stored, so anything reading those fields during construction would see null.
        onLinkInlineSignupStateChanged = CallbackTask(this, 1)
        cardBrandFilter = TaskRouter(this, 9)
        ThreadChecks.verify()
        this.cardAccountRangeRepositoryFactory = camera
        this.cbcEligibility = processor
        this.merchantName = resultHandler
    }

    constructor() {
        cardAccountRangeRepositoryFactory = AtomicBoolean()
        linkController = null
        // Capacity 16 with load factor 1.0 puts the resize threshold at 16 entries, so each map
        // grows only when its 17th entry is added.
        initialValues = HashMap<Any?, Any?>(16, 1.0f)
        merchantName = HashMap<Any?, Any?>(16, 1.0f)
        cbcEligibility = HashMap<Any?, Any?>(16, 1.0f)
        billingDetailsCollectionConfiguration = HashMap<Any?, Any?>(16, 1.0f)
        // The camera constructor sets fieldValues to a plain Object, but this one leaves it null.
        fieldValues = null
        initialized = false
        onLinkInlineSignupStateChanged = arrayOf<String>()
        cardBrandFilter = a2_2(2)
    }
}
