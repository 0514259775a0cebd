package app.callbacks

import android.content.Context
import android.content.res.Resources
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import A3.F_2
import A3.c0_2
import app.databinding.ContentBinding
import app.format.CurrencyConfig
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import app.text.SupportLinkTextProcessor

import coffee.fore2.fore.compose.screens.ClickRouter
import coffee.fore2.fore.compose.screens.DelegatingClickAction
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.imageloader.PlaceholderType
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.PaymentListExposure

import com.clevertap.android.sdk.CleverTapInstanceConfig

import java.util.Collections

/**
 * Holds the views of a payment channel row. Depending on the constructor used, the same
 * fields instead back transform animations and their matrices, or the inbox setup.
 */
class PaymentCommonViews {
    /**
     * Which role each field holds depends on the constructor used. Reading a field through the
     * other role's cast throws ClassCastException.
     */
    @JvmField
    var rootOrMatrix: Any? = null
    @JvmField
    var balanceTextOrAnchorPoint: Any? = null
    @JvmField
    var statusTextOrPosition: Any? = null
    @JvmField
    var descriptionTextOrScale: Any? = null
    @JvmField
    var radioButtonOrRotation: Any? = null
    @JvmField
    var cardViewOrSkew: Any? = null
    @JvmField
    var bindingOrRotateMatrix: Any? = null
    @JvmField
    var titleTextOrShearMatrix: Any? = null
    @JvmField
    var actionIconOrInverseRotateMatrix: Any? = null
    @JvmField
    var logoViewOrMatrixValues: Any? = null
    @JvmField
    var exposureViewOrSkewAngle: Any? = null
    @JvmField
    var contextOrOpacity: Any? = null
    @JvmField
    var captionTextOrStartOpacity: Any? = null
    @JvmField
    var clickListenerOrEndOpacity: Any? = null

    /**
     * Looks up every child view before building the binding. The first one that is absent ends the
     * chain.
     */
    constructor(container: ViewGroup) {
        val context = container.context
        contextOrOpacity = context
        val rootView: View = LayoutInflater.from(context).inflate(2131558968, container, false)

        // Holds the ID of the next view to look up, so a failure reports the name of the view that
        // was missing.
        var id = 2131363352

        val exposure = K6.b_2.m(2131363352, rootView) as PaymentListExposure?
        if (exposure != null) {
            id = 2131364269

            val card = K6.b_2.m(2131364269, rootView) as CardView?
            if (card != null) {
                id = 2131364285

                val caption = K6.b_2.m(2131364285, rootView) as TextView?
                if (caption != null) {
                    val layout = rootView as ConstraintLayout
                    id = 2131364547

                    val icon = K6.b_2.m(2131364547, rootView) as ButtonIcon?
                    if (icon != null) {
                        id = 2131364548

                        val logo = K6.b_2.m(2131364548, rootView) as ImageView?
                        if (logo != null) {
                            id = 2131364549

                            val radio = K6.b_2.m(2131364549, rootView) as RadioButton?
                            if (radio != null) {
                                id = 2131364550

                                val description = K6.b_2.m(2131364550, rootView) as TextView?
                                if (description != null) {
                                    id = 2131364551

                                    val balance = K6.b_2.m(2131364551, rootView) as TextView?
                                    if (balance != null) {
                                        id = 2131364552

                                        val status = K6.b_2.m(2131364552, rootView) as TextView?
                                        if (status != null) {
                                            id = 2131364562

                                            if ((K6.b_2.m(2131364562, rootView) as LinearLayout?) != null) {
                                                id = 2131364564

                                                val title = K6.b_2.m(2131364564, rootView) as TextView?
                                                if (title != null) {
                                                    bindingOrRotateMatrix = ContentBinding(layout, exposure, card, caption, icon, logo, radio, description, balance, status, title, 26)
                                                    rootOrMatrix = layout
                                                    titleTextOrShearMatrix = title
                                                    actionIconOrInverseRotateMatrix = icon
                                                    logoViewOrMatrixValues = logo
                                                    balanceTextOrAnchorPoint = balance
                                                    statusTextOrPosition = status
                                                    descriptionTextOrScale = description
                                                    radioButtonOrRotation = radio
                                                    cardViewOrSkew = card
                                                    exposureViewOrSkewAngle = exposure
                                                    captionTextOrStartOpacity = caption
                                                    // The description row starts hidden.
                                                    description.visibility = View.GONE
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Only the animation roles are handed to the layer. The three matrix fields and the value
     * array are not animations.
     */
    fun addAnimations(layer: P2.c_2) {
        layer.f(contextOrOpacity as K2.e_2?)
        layer.f(captionTextOrStartOpacity as K2.e_2?)
        layer.f(clickListenerOrEndOpacity as K2.e_2?)
        layer.f(balanceTextOrAnchorPoint as K2.e_2?)
        layer.f(statusTextOrPosition as K2.e_2?)
        layer.f(descriptionTextOrScale as K2.e_2?)
        layer.f(radioButtonOrRotation as K2.e_2?)
        layer.f(cardViewOrSkew as K2.i_2?)
        layer.f(exposureViewOrSkewAngle as K2.i_2?)
    }

    fun addListener(listener: K2.a_2) {
        (contextOrOpacity as K2.e_2?)?.a(listener)
        (captionTextOrStartOpacity as K2.e_2?)?.a(listener)
        (clickListenerOrEndOpacity as K2.e_2?)?.a(listener)
        (balanceTextOrAnchorPoint as K2.e_2?)?.a(listener)
        (statusTextOrPosition as K2.e_2?)?.a(listener)
        (descriptionTextOrScale as K2.e_2?)?.a(listener)
        (radioButtonOrRotation as K2.e_2?)?.a(listener)
        (cardViewOrSkew as K2.i_2?)?.a(listener)
        (exposureViewOrSkewAngle as K2.i_2?)?.a(listener)
    }

    /**
     * Keys are matched by identity. A missing animation is created with a static default, while an
     * existing one just takes the callback. Unknown keys return false.
     */
    fun addValueCallback(
        property: ColorFilter?, callback: q2.d_2?
    ): Boolean {
        val key: Any? = property
        // Anchor and position default to the origin when created here.
        if (key === H2.x_2.a) {
            val anchorPoint = balanceTextOrAnchorPoint as K2.e_2?
            if (anchorPoint == null) {
                balanceTextOrAnchorPoint = K2.q_2(callback, PointF())
            } else {
                anchorPoint.j(callback)
            }
        } else if (key === H2.x_2.b) {
            val position = statusTextOrPosition as K2.e_2?
            if (position == null) {
                statusTextOrPosition = K2.q_2(callback, PointF())
            } else {
                position.j(callback)
            }
        } else {
            // These two keys only apply when the position animation is a K2.o. Otherwise they
            // match no later branch and the method returns false.
            if (key === H2.x_2.c) {
                val position = statusTextOrPosition as K2.e_2?
                if (position is K2.o) {
                    position.m = callback
                    return true
                }
            }
            if (key === H2.x_2.d) {
                val position = statusTextOrPosition as K2.e_2?
                if (position is K2.o) {
                    position.n = callback
                    return true
                }
            }
            if (key === H2.x_2.j) {
                val scale = descriptionTextOrScale as K2.e_2?
                if (scale == null) {
                    descriptionTextOrScale = K2.q_2(callback, U2.c_2())
                } else {
                    scale.j(callback)
                }
            } else if (key === H2.x_2.k) {
                val rotation = radioButtonOrRotation as K2.e_2?
                if (rotation == null) {
                    radioButtonOrRotation = K2.q_2(callback, 0.0f)
                } else {
                    rotation.j(callback)
                }
            } else if (key === Integer.valueOf(3)) {
                val opacity = contextOrOpacity as K2.e_2?
                if (opacity == null) {
                    // Integer opacity defaults to 100, while start and end opacity default to
                    // 100.0f.
                    contextOrOpacity = K2.q_2(callback, 100)
                } else {
                    opacity.j(callback)
                }
            } else if (key === H2.x_2.x) {
                val startOpacity = captionTextOrStartOpacity as K2.e_2?
                if (startOpacity == null) {
                    captionTextOrStartOpacity = K2.q_2(callback, 100.0f)
                } else {
                    startOpacity.j(callback)
                }
            } else if (key === H2.x_2.y) {
                val endOpacity = clickListenerOrEndOpacity as K2.e_2?
                if (endOpacity == null) {
                    clickListenerOrEndOpacity = K2.q_2(callback, 100.0f)
                } else {
                    endOpacity.j(callback)
                }
            } else if (key === H2.x_2.l) {
                if ((cardViewOrSkew as K2.i_2?) == null) {
                    // Skew and skew angle are keyframe animations, so the default is a one-element
                    // list at 0 rather than a static value.
                    cardViewOrSkew = K2.i_2(Collections.singletonList(U2.a_2(0.0f)))
                }
                (cardViewOrSkew as K2.i_2).j(callback)
            } else {
                if (key !== H2.x_2.m) {
                    return false
                }
                if ((exposureViewOrSkewAngle as K2.i_2?) == null) {
                    exposureViewOrSkewAngle = K2.i_2(Collections.singletonList(U2.a_2(0.0f)))
                }
                (exposureViewOrSkewAngle as K2.i_2).j(callback)
            }
        }
        return true
    }

    fun resetMatrixValues() {
        // The array is present only when a skew animation was given to the transform constructor.
        for (i in 0 until 9) {
            (logoViewOrMatrixValues as FloatArray)[i] = 0.0f
        }
    }

    /**
     * Each pre-operation is applied to points before the ones already in the matrix, so points go
     * through the anchor offset first, then scale, skew, rotation and finally position. Reordering
     * these blocks changes the result.
     */
    fun getMatrix(): Matrix {
        val matrix = rootOrMatrix as Matrix
        matrix.reset()
        val position = statusTextOrPosition as K2.e_2?
        if (position != null) {
            val point = position.e() as PointF?
            if (point != null) {
                val x = point.x
                if (x != 0.0f || point.y != 0.0f) {
                    matrix.preTranslate(x, point.y)
                }
            }
        }

        val rotation = radioButtonOrRotation as K2.e_2?
        if (rotation != null) {
            val floatValue: Float = if (rotation is K2.q_2) {
                rotation.e() as Float
            } else {
                (rotation as K2.i_2).k()
            }
            if (floatValue != 0.0f) {
                matrix.preRotate(floatValue)
            }
        }

        val skew = cardViewOrSkew as K2.i_2?
        if (skew != null) {
            val skewAngle = exposureViewOrSkewAngle as K2.i_2?
            val cos: Float = if (skewAngle == null) {
                0.0f
            } else {
                // With no skew angle the axis sits at 90 degrees, giving cos 0 and sin 1. An angle
                // of 30 gives cos(60) = 0.5 and sin(60) ≈ 0.866.
                Math.cos(Math.toRadians((-skewAngle.k() + 90.0f).toDouble())).toFloat()
            }
            val currentSkewAngle = exposureViewOrSkewAngle as K2.i_2?
            val sin: Float = if (currentSkewAngle == null) {
                1.0f
            } else {
                Math.sin(Math.toRadians((-currentSkewAngle.k() + 90.0f).toDouble())).toFloat()
            }
            val tan = Math.tan(Math.toRadians(skew.k().toDouble())).toFloat()
            // The one array is reused for all three matrices, and each fills only some entries.
            // Without clearing, a value such as sin at index 1 would carry into the shear matrix.
            resetMatrixValues()
            val values = logoViewOrMatrixValues as FloatArray
            values[0] = cos
            values[1] = sin
            val negativeSin = -sin
            // Values are row-major 3x3. This rotation's transpose, built below, is its inverse.
            values[3] = negativeSin
            values[4] = cos
            values[8] = 1.0f
            val rotateMatrix = bindingOrRotateMatrix as Matrix
            rotateMatrix.setValues(values)
            resetMatrixValues()
            values[0] = 1.0f
            // Index 3 is row 1, column 0, so y' = y + tan * x. A skew of 45 degrees gives tan 1.
            values[3] = tan
            values[4] = 1.0f
            values[8] = 1.0f
            val shearMatrix = titleTextOrShearMatrix as Matrix
            shearMatrix.setValues(values)
            resetMatrixValues()
            values[0] = cos
            values[1] = negativeSin
            values[3] = sin
            values[4] = cos
            values[8] = 1.0f
            val inverseRotateMatrix = actionIconOrInverseRotateMatrix as Matrix
            inverseRotateMatrix.setValues(values)
            shearMatrix.preConcat(rotateMatrix)
            // The combined matrix is inverse * shear * rotate: points are rotated onto the skew
            // axis, sheared, then rotated back.
            inverseRotateMatrix.preConcat(shearMatrix)
            matrix.preConcat(inverseRotateMatrix)
        }

        val scale = descriptionTextOrScale as K2.e_2?
        if (scale != null) {
            val scaleValue = scale.e() as U2.c_2
            val scaleX = scaleValue.a
            if (scaleX != 1.0f || scaleValue.b != 1.0f) {
                matrix.preScale(scaleX, scaleValue.b)
            }
        }

        val anchorPoint = balanceTextOrAnchorPoint as K2.e_2?
        if (anchorPoint != null) {
            val point = anchorPoint.e() as PointF?
            if (point != null && (point.x != 0.0f || point.y != 0.0f)) {
                matrix.preTranslate(-point.x, -point.y)
            }
        }
        return matrix
    }

    /**
     * Translation and rotation scale linearly with progress, while scale uses pow so that progress
     * 0 gives 1 and progress 1 gives the full value. For example, scale 4 at progress 0.5 gives 2.
     */
    fun getMatrixForProgress(progress: Float): Matrix {
        val position = statusTextOrPosition as K2.e_2?
        var anchor: PointF? = null
        val positionValue: PointF? = if (position == null) {
            null
        } else {
            position.e() as PointF?
        }

        val scale = descriptionTextOrScale as K2.e_2?
        val scaleValue: U2.c_2? = if (scale == null) {
            null
        } else {
            scale.e() as U2.c_2?
        }

        val matrix = rootOrMatrix as Matrix
        matrix.reset()
        if (positionValue != null) {
            matrix.preTranslate(positionValue.x * progress, positionValue.y * progress)
        }
        if (scaleValue != null) {
            val exponent = progress.toDouble()
            matrix.preScale(
                Math.pow(scaleValue.a.toDouble(), exponent).toFloat(),
                Math.pow(scaleValue.b.toDouble(), exponent).toFloat()
            )
        }
        val rotation = radioButtonOrRotation as K2.e_2?
        if (rotation != null) {
            // The cast needs the rotation value to be a Float, unlike getMatrix, which also reads
            // K2.i_2 through k().
            val floatValue = rotation.e() as Float
            val anchorPoint = balanceTextOrAnchorPoint as K2.e_2?
            if (anchorPoint != null) {
                // The anchor is read only when a rotation exists, and rotation pivots on it.
                // Without an anchor the pivot is the origin.
                anchor = anchorPoint.e() as PointF?
            }
            matrix.preRotate(floatValue * progress, anchor?.x ?: 0.0f, anchor?.y ?: 0.0f)
        }
        return matrix
    }

    fun bindPaymentMethod(position: Int, hasPaymentMethods: Boolean) {
        val exposure = exposureViewOrSkewAngle as PaymentListExposure
        // With no payment methods the exposure view is hidden and no method is looked up.
        if (!hasPaymentMethods) {
            exposure.visibility = View.GONE
            return
        }
        val method: PaymentMethodModel? = PaymentRepository.getPaymentMethod(position)
        // A position with no method yields an empty tag.
        val tag: String = method?.exposureTag ?: ""
        exposure.setPaymentExposureTag(tag, androidx.room.G_2(28))
        exposure.visibility = View.VISIBLE
    }

    fun initInbox() {
        val config = radioButtonOrRotation as CleverTapInstanceConfig
        // Analytics-only configs skip inbox setup and log the account ID instead.
        if (config.p) {
            config.g()
            val accountId = config.a
            c0_2.o(accountId, "Instance is analytics only, not initializing Notification Inbox")
            return
        }
        // Inbox setup is posted as the task named initializeInbox.
        e4.a_2.a(config).b().d("initializeInbox", F_2(this, 0))
    }

    fun loadImage(sourceUrl: String) {
        val builder = ImageRequestBuilder()
        // The context field must hold a Context here, so this works only on an instance built from
        // a view group.
        val context = contextOrOpacity as Context
        builder.context(context)
        builder.load(sourceUrl)
        val resources: Resources = context.resources
        val drawable: Drawable? = y0.h_2.a(resources, 2131231739, null)
        // The drawable placeholder shows until the image arrives and stays if loading fails.
        builder.placeholderType = PlaceholderType.DRAWABLE
        builder.placeholder = drawable
        builder.into(logoViewOrMatrixValues as ImageView)
        ImageLoader.enqueue(builder)
    }

    fun setBalanceText(
        text: String,
        isTestAccount: Boolean,
        hasIndicator: Boolean,
        isTestEnvironment: Boolean,
        hasBalance: Boolean
    ) {
        var sequence: CharSequence = text
        val length = text.length
        val balanceView = balanceTextOrAnchorPoint as TextView
        // Empty text hides the balance and clears stale text from an earlier bind.
        if (length == 0) {
            balanceView.visibility = View.GONE
            balanceView.text = ""
            return
        }
        var hasCurrency = false
        // The balance shows only when hasBalance is false.
        balanceView.visibility = if (!hasBalance) View.VISIBLE else View.GONE
        // Only amounts that start with a known currency prefix use the balance template.
        if (CurrencyConfig.singularSymbol.length == 0) {
            // With no singular symbol, either the configured symbol or the literal S$ prefix
            // counts as a currency amount.
            if (text.startsWith(CurrencyConfig.currencySymbol, false) || text.startsWith("S\$", false)) {
                hasCurrency = true
            }
        } else {
            hasCurrency = text.startsWith(CurrencyConfig.singularSymbol, false)
        }
        if (hasCurrency) {
            val context = contextOrOpacity as Context
            // Four templates are chosen by indicator and environment. Each one substitutes the
            // amount for {balance}.
            if (hasIndicator) {
                val template = context.getString(if (isTestEnvironment) 2132019874 else 2132019876)
                sequence = SupportLinkTextProcessor.process(template.replace("{balance}", text, false))
            } else {
                val template = context.getString(if (isTestEnvironment) 2132019875 else 2132019877)
                sequence = SupportLinkTextProcessor.process(template.replace("{balance}", text, false))
            }
        }
        balanceView.text = sequence
        // The colour differs for test accounts, and it is set even when the template is not
        // applied.
        balanceView.setTextColor(
            y0.n_2.b(
                (bindingOrRotateMatrix as ContentBinding).mainView.resources,
                if (isTestAccount) 2131099862 else 2131099824
            )
        )
    }

    fun setTitleText(text: String) {
        val titleView = titleTextOrShearMatrix as TextView
        titleView.text = text
        titleView.setTextColor(
            y0.n_2.b(
                (bindingOrRotateMatrix as ContentBinding).mainView.resources,
                2131099691
            )
        )
    }

    fun onClick(listener: () -> Unit) {
        // The listener is kept in the field that the view-group constructor leaves unused.
        clickListenerOrEndOpacity = listener
        (bindingOrRotateMatrix as ContentBinding).mainView.setOnClickListener(ClickRouter(27, listener))
        // Both the row and the exposure view route to the same listener.
        val clickAction = DelegatingClickAction(10, listener)
        (exposureViewOrSkewAngle as PaymentListExposure).setOnClickListener(clickAction)
    }

    fun clearLabel() {
        val statusView = statusTextOrPosition as TextView
        // Clearing the label also resets its colour, so an earlier status colour does not linger.
        statusView.text = ""
        statusView.setTextColor(
            y0.n_2.b(
                (bindingOrRotateMatrix as ContentBinding).mainView.resources,
                2131099754
            )
        )
    }

    /**
     * The helper matrices and the nine-value array exist only when there is a skew animation.
     * getMatrix touches them only under that same condition.
     */
    constructor(transform: N2.e_2) {
        rootOrMatrix = Matrix()
        val anchorPoint = transform.a
        balanceTextOrAnchorPoint = anchorPoint?.a()
        val position = transform.b
        statusTextOrPosition = position?.a()
        val scale = transform.c
        descriptionTextOrScale = scale?.a()
        val rotation = transform.d
        radioButtonOrRotation = rotation?.a()
        val skew = transform.f
        val skewAnimation: K2.i_2? = if (skew == null) {
            null
        } else {
            skew.a() as K2.i_2?
        }
        cardViewOrSkew = skewAnimation
        if (skewAnimation != null) {
            bindingOrRotateMatrix = Matrix()
            titleTextOrShearMatrix = Matrix()
            actionIconOrInverseRotateMatrix = Matrix()
            logoViewOrMatrixValues = FloatArray(9)
        } else {
            bindingOrRotateMatrix = null
            titleTextOrShearMatrix = null
            actionIconOrInverseRotateMatrix = null
            logoViewOrMatrixValues = null
        }
        val skewAngle = transform.g
        exposureViewOrSkewAngle = if (skewAngle == null) null else skewAngle.a() as K2.i_2?
        val opacity = transform.e
        if (opacity != null) {
            // When there is no opacity, this field keeps its initial null.
            contextOrOpacity = opacity.a()
        }
        val startOpacity = transform.h
        if (startOpacity != null) {
            captionTextOrStartOpacity = startOpacity.a()
        } else {
            captionTextOrStartOpacity = null
        }
        val endOpacity = transform.i
        if (endOpacity != null) {
            clickListenerOrEndOpacity = endOpacity.a()
            return
        }
        clickListenerOrEndOpacity = null
    }

    /**
     * Leaves every field null. The other methods cast the fields they use, so callers must assign
     * those fields first.
     */
    constructor()
}
