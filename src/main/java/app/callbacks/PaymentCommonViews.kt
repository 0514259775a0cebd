/*
 * Holds one object in either of two unrelated roles, chosen by constructor: the view-group
 * constructor inflates a payment row and keeps its child views in the Any? fields, while the
 * transform constructor keeps Lottie keyframe animations and scratch matrices in the same fields.
 * The row methods and the alias members at the end cast the fields back to views. The animation
 * methods (addAnimations, addListener, addValueCallback, getMatrix, getMatrixForProgress) cast
 * them to animations, so calling a method of the other role throws ClassCastException. For a
 * transform, addValueCallback can add or replace animations, and getMatrix returns one reused
 * Matrix whose contents change on each call.
 */
package app.callbacks

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import colors.ColorResources
import views.ViewFinder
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


import java.util.Collections
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation
import com.airbnb.lottie.model.animatable.AnimatableTransform
import com.airbnb.lottie.model.layer.BaseLayer
import com.airbnb.lottie.value.Keyframe
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.value.ScaleXY

// The transform role keeps the animations of a Lottie layer transform, of any value type.
private typealias KeyframeAnim = BaseKeyframeAnimation<Any?, Any?>

/**
 * Holds the views of a payment channel row. Depending on the constructor used, the same
 * fields instead back transform animations and their matrices, or the inbox setup.
 */
class PaymentCommonViews {
    // Row role: the root ConstraintLayout. Transform role: the single Matrix that getMatrix and
    // getMatrixForProgress reset, fill and return on every call.
    @JvmField
    var rootOrMatrix: Any? = null
    // Row role: the balance TextView written by setBalanceText. Transform role: the anchor-point
    // animation, whose value is a PointF.
    @JvmField
    var balanceTextOrAnchorPoint: Any? = null
    // Row role: the status TextView that clearLabel empties. Transform role: the position
    // animation, whose PointF value may come from a SplitDimensionPathKeyframeAnimation.
    @JvmField
    var statusTextOrPosition: Any? = null
    // Row role: the description TextView, hidden as soon as the row is built. Transform role: the
    // scale animation, whose value is a ScaleXY.
    @JvmField
    var descriptionTextOrScale: Any? = null
    // Row role: the RadioButton. Transform role: the rotation animation, in degrees.
    @JvmField
    var radioButtonOrRotation: Any? = null
    // Row role: the CardView behind badgeCard. Transform role: the skew FloatKeyframeAnimation.
    // When it is non-null, the three matrices and the value array below must also be non-null.
    @JvmField
    var cardViewOrSkew: Any? = null
    // Row role: the ContentBinding, whose mainView supplies the Resources for text colours.
    // Transform role: the rotation matrix of the skew product.
    @JvmField
    var bindingOrRotateMatrix: Any? = null
    // Row role: the title TextView. Transform role: the shear matrix of the skew product.
    @JvmField
    var titleTextOrShearMatrix: Any? = null
    // Row role: the ButtonIcon. Transform role: the inverse rotation matrix of the skew product.
    @JvmField
    var actionIconOrInverseRotateMatrix: Any? = null
    // Row role: the logo ImageView that loadImage targets. Transform role: the nine-float scratch
    // array that getMatrix refills for each skew matrix.
    @JvmField
    var logoViewOrMatrixValues: Any? = null
    // Row role: the PaymentListExposure view. Transform role: the skew-angle animation. Without
    // it, getMatrix skews along a fixed axis.
    @JvmField
    var exposureViewOrSkewAngle: Any? = null
    // Row role: the Context of the container. Transform role: the opacity animation.
    @JvmField
    var contextOrOpacity: Any? = null
    // Row role: the caption TextView. Transform role: the start-opacity animation.
    @JvmField
    var captionTextOrStartOpacity: Any? = null
    // Row role: the listener last passed to onClick; the row constructor leaves it null. Transform
    // role: the end-opacity animation.
    @JvmField
    var clickListenerOrEndOpacity: Any? = null

    // Inflates the row and looks up its children in a fixed order. The first view that is absent
    // stops the chain and ends in the exception below, so either every field of the row role is
    // set or the constructor throws.
    constructor(container: ViewGroup) {
        val context = container.context
        contextOrOpacity = context
        // attachToRoot is false, so the row is not added to the container. The container only
        // supplies layout parameters, and the caller adds the view itself.
        val rootView: View = LayoutInflater.from(context).inflate(2131558968, container, false)

        // id always holds the ID of the lookup about to run, so on failure the message names the
        // first missing view rather than the last one tried.
        var id = 2131363352

        val exposure = ViewFinder.findChildViewById(2131363352, rootView) as PaymentListExposure?
        if (exposure != null) {
            id = 2131364269

            val card = ViewFinder.findChildViewById(2131364269, rootView) as CardView?
            if (card != null) {
                id = 2131364285

                val caption = ViewFinder.findChildViewById(2131364285, rootView) as TextView?
                if (caption != null) {
                    // The root is cast only after the caption is found. A layout whose root is not
                    // a ConstraintLayout throws ClassCastException here instead of the
                    // missing-view error.
                    val layout = rootView as ConstraintLayout
                    id = 2131364547

                    val icon = ViewFinder.findChildViewById(2131364547, rootView) as ButtonIcon?
                    if (icon != null) {
                        id = 2131364548

                        val logo = ViewFinder.findChildViewById(2131364548, rootView) as ImageView?
                        if (logo != null) {
                            id = 2131364549

                            val radio = ViewFinder.findChildViewById(2131364549, rootView) as RadioButton?
                            if (radio != null) {
                                id = 2131364550

                                val description = ViewFinder.findChildViewById(2131364550, rootView) as TextView?
                                if (description != null) {
                                    id = 2131364551

                                    val balance = ViewFinder.findChildViewById(2131364551, rootView) as TextView?
                                    if (balance != null) {
                                        id = 2131364552

                                        val status = ViewFinder.findChildViewById(2131364552, rootView) as TextView?
                                        if (status != null) {
                                            id = 2131364562

                                            // This view is required for the row to build but is
                                            // not stored in any field.
                                            if ((ViewFinder.findChildViewById(2131364562, rootView) as LinearLayout?) != null) {
                                                id = 2131364564

                                                val title = ViewFinder.findChildViewById(2131364564, rootView) as TextView?
                                                if (title != null) {
                                                    // Every field is assigned only after all lookups
                                                    // have succeeded, so a failed build leaves no
                                                    // half-filled holder.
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
                                                    // The description starts hidden, and no method here
                                                    // shows it again.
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
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    // Registers every transform slot on the layer in this order, null slots included. A holder
    // from the row constructor fails the first cast, because that slot holds a Context.
    fun addAnimations(layer: BaseLayer) {
        layer.addAnimation(contextOrOpacity as KeyframeAnim?)
        layer.addAnimation(captionTextOrStartOpacity as KeyframeAnim?)
        layer.addAnimation(clickListenerOrEndOpacity as KeyframeAnim?)
        layer.addAnimation(balanceTextOrAnchorPoint as KeyframeAnim?)
        layer.addAnimation(statusTextOrPosition as KeyframeAnim?)
        layer.addAnimation(descriptionTextOrScale as KeyframeAnim?)
        layer.addAnimation(radioButtonOrRotation as KeyframeAnim?)
        layer.addAnimation(cardViewOrSkew as FloatKeyframeAnimation?)
        layer.addAnimation(exposureViewOrSkewAngle as FloatKeyframeAnimation?)
    }

    // Safe calls skip slots that are null, so a transform without, say, a skew adds no listener
    // for it.
    fun addListener(listener: BaseKeyframeAnimation.AnimationListener) {
        (contextOrOpacity as KeyframeAnim?)?.addUpdateListener(listener)
        (captionTextOrStartOpacity as KeyframeAnim?)?.addUpdateListener(listener)
        (clickListenerOrEndOpacity as KeyframeAnim?)?.addUpdateListener(listener)
        (balanceTextOrAnchorPoint as KeyframeAnim?)?.addUpdateListener(listener)
        (statusTextOrPosition as KeyframeAnim?)?.addUpdateListener(listener)
        (descriptionTextOrScale as KeyframeAnim?)?.addUpdateListener(listener)
        (radioButtonOrRotation as KeyframeAnim?)?.addUpdateListener(listener)
        (cardViewOrSkew as FloatKeyframeAnimation?)?.addUpdateListener(listener)
        (exposureViewOrSkewAngle as FloatKeyframeAnimation?)?.addUpdateListener(listener)
    }

    // Attaches a value callback to the slot that the property key selects, matching keys by
    // identity. An empty slot gets a new ValueCallbackKeyframeAnimation, and a filled slot has the
    // callback set on its existing animation. Returns true when the key was handled and false
    // otherwise, in which case nothing is changed.
    fun addValueCallback(
        property: Any?, callback: LottieValueCallback<Any?>?
    ): Boolean {
        val key: Any? = property
        if (key === LottieProperty.TRANSFORM_ANCHOR_POINT) {
            val anchorPoint = balanceTextOrAnchorPoint as KeyframeAnim?
            if (anchorPoint == null) {
                // No keyframed anchor exists, so the callback alone drives a new animation that
                // starts from PointF(), which is (0, 0).
                balanceTextOrAnchorPoint = ValueCallbackKeyframeAnimation<Any?, Any?>(callback, PointF())
            } else {
                anchorPoint.setValueCallback(callback)
            }
        } else if (key === LottieProperty.TRANSFORM_POSITION) {
            val position = statusTextOrPosition as KeyframeAnim?
            if (position == null) {
                statusTextOrPosition = ValueCallbackKeyframeAnimation<Any?, Any?>(callback, PointF())
            } else {
                position.setValueCallback(callback)
            }
        } else {
            // The X and Y callbacks apply only to a split-dimension position. Otherwise the key
            // matches none of the later branches and reaches the final else, which returns false.
            // For example, TRANSFORM_POSITION_X on a plain path animation is rejected.
            if (key === LottieProperty.TRANSFORM_POSITION_X) {
                val position = statusTextOrPosition as KeyframeAnim?
                if (position is SplitDimensionPathKeyframeAnimation) {
                    position.setXValueCallback(callback as LottieValueCallback<Float>?)
                    return true
                }
            }
            if (key === LottieProperty.TRANSFORM_POSITION_Y) {
                val position = statusTextOrPosition as KeyframeAnim?
                if (position is SplitDimensionPathKeyframeAnimation) {
                    position.setYValueCallback(callback as LottieValueCallback<Float>?)
                    return true
                }
            }
            if (key === LottieProperty.TRANSFORM_SCALE) {
                val scale = descriptionTextOrScale as KeyframeAnim?
                if (scale == null) {
                    descriptionTextOrScale = ValueCallbackKeyframeAnimation<Any?, Any?>(callback, ScaleXY())
                } else {
                    scale.setValueCallback(callback)
                }
            } else if (key === LottieProperty.TRANSFORM_ROTATION) {
                val rotation = radioButtonOrRotation as KeyframeAnim?
                if (rotation == null) {
                    radioButtonOrRotation = ValueCallbackKeyframeAnimation<Any?, Any?>(callback, 0.0f)
                } else {
                    rotation.setValueCallback(callback)
                }
            } else if (key === Integer.valueOf(3)) {
                val opacity = contextOrOpacity as KeyframeAnim?
                if (opacity == null) {
                    contextOrOpacity = ValueCallbackKeyframeAnimation<Any?, Any?>(callback, 100)
                } else {
                    opacity.setValueCallback(callback)
                }
            } else if (key === LottieProperty.TRANSFORM_START_OPACITY) {
                val startOpacity = captionTextOrStartOpacity as KeyframeAnim?
                if (startOpacity == null) {
                    captionTextOrStartOpacity = ValueCallbackKeyframeAnimation<Any?, Any?>(callback, 100.0f)
                } else {
                    startOpacity.setValueCallback(callback)
                }
            } else if (key === LottieProperty.TRANSFORM_END_OPACITY) {
                val endOpacity = clickListenerOrEndOpacity as KeyframeAnim?
                if (endOpacity == null) {
                    clickListenerOrEndOpacity = ValueCallbackKeyframeAnimation<Any?, Any?>(callback, 100.0f)
                } else {
                    endOpacity.setValueCallback(callback)
                }
            } else if (key === LottieProperty.TRANSFORM_SKEW) {
                // The first skew callback also allocates the three matrices and the value array,
                // because the skew branch of getMatrix casts them to non-null types.
                if ((cardViewOrSkew as FloatKeyframeAnimation?) == null) {
                    cardViewOrSkew = FloatKeyframeAnimation(Collections.singletonList(Keyframe(0.0f)))
                    bindingOrRotateMatrix = Matrix()
                    titleTextOrShearMatrix = Matrix()
                    actionIconOrInverseRotateMatrix = Matrix()
                    logoViewOrMatrixValues = FloatArray(9)
                }
                (cardViewOrSkew as KeyframeAnim).setValueCallback(callback)
            } else {
                // Every remaining key other than the skew angle is unsupported.
                if (key !== LottieProperty.TRANSFORM_SKEW_ANGLE) {
                    return false
                }
                if ((exposureViewOrSkewAngle as FloatKeyframeAnimation?) == null) {
                    exposureViewOrSkewAngle = FloatKeyframeAnimation(Collections.singletonList(Keyframe(0.0f)))
                }
                (exposureViewOrSkewAngle as KeyframeAnim).setValueCallback(callback)
            }
        }
        // Reached by every branch that stored or set a callback.
        return true
    }

    // getMatrix calls this before filling each of its three matrices. The fills set only some of
    // the nine entries, and the shear fill leaves index 1 alone, so without the reset the
    // rotation's sin would remain there.
    fun resetMatrixValues() {
        // The array is present only when the transform has a skew animation.
        for (i in 0 until 9) {
            (logoViewOrMatrixValues as FloatArray)[i] = 0.0f
        }
    }

    // Rebuilds the transform as matrix = T(position)·R(rotation)·Skew·S(scale)·T(−anchor). Because
    // each step is a pre-operation, a point is first shifted by minus the anchor, then scaled,
    // skewed, rotated and moved to the position. For example, with anchor (5, 5) and position (10,
    // 0), the anchor point lands on (10, 0) whatever the scale or rotation.
    fun getMatrix(): Matrix {
        // The same object is returned each time, so callers see its contents replaced on the next
        // call.
        val matrix = rootOrMatrix as Matrix
        matrix.reset()
        val position = statusTextOrPosition as KeyframeAnim?
        if (position != null) {
            val point = position.value as PointF?
            if (point != null) {
                val x = point.x
                // A zero offset is skipped because translating by (0, 0) has no effect.
                if (x != 0.0f || point.y != 0.0f) {
                    matrix.preTranslate(x, point.y)
                }
            }
        }

        val rotation = radioButtonOrRotation as KeyframeAnim?
        if (rotation != null) {
            // After addValueCallback, the slot may be a ValueCallbackKeyframeAnimation whose value
            // is a boxed Float. Otherwise it is read as a FloatKeyframeAnimation.
            val floatValue: Float = if (rotation is ValueCallbackKeyframeAnimation<*, *>) {
                rotation.value as Float
            } else {
                (rotation as FloatKeyframeAnimation).floatValue
            }
            if (floatValue != 0.0f) {
                matrix.preRotate(floatValue)
            }
        }

        val skew = cardViewOrSkew as FloatKeyframeAnimation?
        if (skew != null) {
            val skewAngle = exposureViewOrSkewAngle as FloatKeyframeAnimation?
            val cos: Float = if (skewAngle == null) {
                0.0f
            } else {
                Math.cos(Math.toRadians((-skewAngle.floatValue + 90.0f).toDouble())).toFloat()
            }
            val currentSkewAngle = exposureViewOrSkewAngle as FloatKeyframeAnimation?
            val sin: Float = if (currentSkewAngle == null) {
                1.0f
            } else {
                Math.sin(Math.toRadians((-currentSkewAngle.floatValue + 90.0f).toDouble())).toFloat()
            }
            // Skew is read in degrees, so a skew of 45 gives a tan of 1.
            val tan = Math.tan(Math.toRadians(skew.floatValue.toDouble())).toFloat()
            resetMatrixValues()
            val values = logoViewOrMatrixValues as FloatArray
            // The nine values are row-major: scaleX, skewX, transX, skewY, scaleY, transY and the
            // three perspective entries. This fill builds the rotation by the skew axis.
            values[0] = cos
            values[1] = sin
            val negativeSin = -sin
            values[3] = negativeSin
            values[4] = cos
            values[8] = 1.0f
            val rotateMatrix = bindingOrRotateMatrix as Matrix
            rotateMatrix.setValues(values)
            resetMatrixValues()
            // Index 3 is the y-skew entry, so this matrix maps (x, y) to (x, y + tan·x).
            values[0] = 1.0f
            values[3] = tan
            values[4] = 1.0f
            values[8] = 1.0f
            val shearMatrix = titleTextOrShearMatrix as Matrix
            shearMatrix.setValues(values)
            resetMatrixValues()
            // Swapping the signs of the sin entries gives the transpose, which is the inverse of
            // the rotation above.
            values[0] = cos
            values[1] = negativeSin
            values[3] = sin
            values[4] = cos
            values[8] = 1.0f
            val inverseRotateMatrix = actionIconOrInverseRotateMatrix as Matrix
            inverseRotateMatrix.setValues(values)
            // The order gives inverseRotate·shear·rotate. A point is rotated onto the skew axis,
            // sheared, then rotated back, and the result is appended to the main matrix.
            shearMatrix.preConcat(rotateMatrix)
            inverseRotateMatrix.preConcat(shearMatrix)
            matrix.preConcat(inverseRotateMatrix)
        }

        val scale = descriptionTextOrScale as KeyframeAnim?
        if (scale != null) {
            val scaleValue = scale.value as ScaleXY
            val scaleX = scaleValue.scaleX
            // A scale of (1, 1) is skipped as a no-op.
            if (scaleX != 1.0f || scaleValue.scaleY != 1.0f) {
                matrix.preScale(scaleX, scaleValue.scaleY)
            }
        }

        val anchorPoint = balanceTextOrAnchorPoint as KeyframeAnim?
        if (anchorPoint != null) {
            val point = anchorPoint.value as PointF?
            if (point != null && (point.x != 0.0f || point.y != 0.0f)) {
                matrix.preTranslate(-point.x, -point.y)
            }
        }
        return matrix
    }

    // Builds a partial transform for a progress value, where 0 gives the identity and 1 gives the
    // full position, scale and rotation. Skew and opacity are not applied. Example at 0.5:
    // position (10, 20) becomes (5, 10), scale 4 becomes 2, and a rotation of 90 becomes 45 about
    // the anchor.
    fun getMatrixForProgress(progress: Float): Matrix {
        val position = statusTextOrPosition as KeyframeAnim?
        var anchor: PointF? = null
        val positionValue: PointF? = if (position == null) {
            null
        } else {
            position.value as PointF?
        }

        val scale = descriptionTextOrScale as KeyframeAnim?
        val scaleValue: ScaleXY? = if (scale == null) {
            null
        } else {
            scale.value as ScaleXY?
        }

        val matrix = rootOrMatrix as Matrix
        matrix.reset()
        if (positionValue != null) {
            // Translation grows linearly with progress.
            matrix.preTranslate(positionValue.x * progress, positionValue.y * progress)
        }
        if (scaleValue != null) {
            // Raising the scale to the progress power interpolates multiplicatively, so 4 at
            // progress 0.5 gives 2, and any scale at progress 0 gives 1.
            val exponent = progress.toDouble()
            matrix.preScale(
                Math.pow(scaleValue.scaleX.toDouble(), exponent).toFloat(),
                Math.pow(scaleValue.scaleY.toDouble(), exponent).toFloat()
            )
        }
        val rotation = radioButtonOrRotation as KeyframeAnim?
        if (rotation != null) {
            // The cast needs the rotation value to be a Float, unlike getMatrix, which also reads
            // FloatKeyframeAnimation through k().
            val floatValue = rotation.value as Float
            val anchorPoint = balanceTextOrAnchorPoint as KeyframeAnim?
            if (anchorPoint != null) {
                anchor = anchorPoint.value as PointF?
            }
            // The anchor is read only when a rotation exists. A missing anchor or a null value
            // pivots about (0, 0).
            matrix.preRotate(floatValue * progress, anchor?.x ?: 0.0f, anchor?.y ?: 0.0f)
        }
        return matrix
    }

    fun bindPaymentMethod(position: Int, hasPaymentMethods: Boolean) {
        // Row role only. Without payment methods, the exposure view is hidden and the repository
        // is not queried.
        val exposure = exposureViewOrSkewAngle as PaymentListExposure
        if (!hasPaymentMethods) {
            exposure.visibility = View.GONE
            return
        }
        // A null model at this position gives an empty tag rather than skipping the bind.
        val method: PaymentMethodModel? = PaymentRepository.getPaymentMethod(position)
        val tag: String = method?.paymentName ?: ""
        exposure.setPaymentExposureTag(tag) { app.callbacks.NoArgAction(28).invoke() }
        // The view is shown only after its tag and action are set.
        exposure.visibility = View.VISIBLE
    }

    // Row role only. The request targets the logo view and shows a drawable placeholder until the
    // image arrives; ImageLoader.enqueue starts the load.
    fun loadImage(sourceUrl: String) {
        val builder = ImageRequestBuilder()
        val context = contextOrOpacity as Context
        builder.context(context)
        builder.load(sourceUrl)
        val resources: Resources = context.resources
        val drawable: Drawable? = ResourcesCompat.getDrawable(resources, 2131231739, null)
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
        // Stays the raw text unless a currency prefix selects a template below.
        var sequence: CharSequence = text
        val length = text.length
        val balanceView = balanceTextOrAnchorPoint as TextView
        // Empty text hides and clears the balance view and returns before any other argument is
        // used.
        if (length == 0) {
            balanceView.visibility = View.GONE
            balanceView.text = ""
            return
        }
        var hasCurrency = false
        // The view is visible only when hasBalance is false. The text and colour are still written
        // when it is hidden.
        balanceView.visibility = if (!hasBalance) View.VISIBLE else View.GONE
        // Only amounts that start with a known currency prefix use the balance template.
        if (CurrencyConfig.singularSymbol.length == 0) {
            // With no singular symbol configured, either the currency symbol or a literal "S$"
            // prefix counts, and the comparison is case-sensitive. For example, "S$5.00" matches.
            if (text.startsWith(CurrencyConfig.currencySymbol, false) || text.startsWith("S\$", false)) {
                hasCurrency = true
            }
        } else {
            hasCurrency = text.startsWith(CurrencyConfig.singularSymbol, false)
        }
        // One of four templates is chosen by hasIndicator and isTestEnvironment, the amount
        // replaces "{balance}", and the result goes through SupportLinkTextProcessor.
        if (hasCurrency) {
            val context = contextOrOpacity as Context
            if (hasIndicator) {
                val template = context.getString(if (isTestEnvironment) 2132019874 else 2132019876)
                sequence = SupportLinkTextProcessor.process(template.replace("{balance}", text, false))
            } else {
                val template = context.getString(if (isTestEnvironment) 2132019875 else 2132019877)
                sequence = SupportLinkTextProcessor.process(template.replace("{balance}", text, false))
            }
        }
        // Text without a recognised prefix is shown unchanged, with no template.
        balanceView.text = sequence
        balanceView.setTextColor(
            ColorResources.getColor(
                (bindingOrRotateMatrix as ContentBinding).mainView.resources,
                if (isTestAccount) 2131099862 else 2131099824
            )
        )
    }

    // Sets the title and always applies the same colour, read through the binding's resources.
    fun setTitleText(text: String) {
        val titleView = titleTextOrShearMatrix as TextView
        titleView.text = text
        titleView.setTextColor(
            ColorResources.getColor(
                (bindingOrRotateMatrix as ContentBinding).mainView.resources,
                2131099691
            )
        )
    }

    // The root and the exposure view both get click wrappers around the same listener, so either
    // one triggers it. The listener is also stored in clickListenerOrEndOpacity.
    fun onClick(listener: () -> Unit) {
        clickListenerOrEndOpacity = listener
        (bindingOrRotateMatrix as ContentBinding).mainView.setOnClickListener(ClickRouter(27, listener))
        val clickAction = DelegatingClickAction(10, listener)
        (exposureViewOrSkewAngle as PaymentListExposure).setOnClickListener { clickAction.invoke() }
    }

    // Empties the status view and restores its colour, so a row can be reused without its last
    // label.
    fun clearLabel() {
        val statusView = statusTextOrPosition as TextView
        statusView.text = ""
        statusView.setTextColor(
            ColorResources.getColor(
                (bindingOrRotateMatrix as ContentBinding).mainView.resources,
                2131099754
            )
        )
    }

    // Creates an animation only for each transform part that is present and leaves the other slots
    // null. Matrix scratch space is allocated only when a skew exists, which matches what
    // getMatrix's skew branch reads.
    constructor(transform: AnimatableTransform) {
        rootOrMatrix = Matrix()
        val anchorPoint = transform.anchorPoint
        balanceTextOrAnchorPoint = anchorPoint?.createAnimation()
        val position = transform.position
        statusTextOrPosition = position?.createAnimation()
        val scale = transform.scale
        descriptionTextOrScale = scale?.createAnimation()
        val rotation = transform.rotation
        radioButtonOrRotation = rotation?.createAnimation()
        val skew = transform.skew
        val skewAnimation: FloatKeyframeAnimation? = if (skew == null) {
            null
        } else {
            skew.createAnimation()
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
        val skewAngle = transform.skewAngle
        // A skew angle can exist without a skew, but getMatrix uses it only inside the skew
        // branch.
        exposureViewOrSkewAngle = if (skewAngle == null) null else skewAngle.createAnimation()
        val opacity = transform.opacity
        // Opacity is left at its initial null when absent, which has the same effect as the
        // explicit nulls for the other parts.
        if (opacity != null) {
            contextOrOpacity = opacity.createAnimation()
        }
        val startOpacity = transform.startOpacity
        if (startOpacity != null) {
            captionTextOrStartOpacity = startOpacity.createAnimation()
        } else {
            captionTextOrStartOpacity = null
        }
        val endOpacity = transform.endOpacity
        if (endOpacity != null) {
            clickListenerOrEndOpacity = endOpacity.createAnimation()
            return
        }
        clickListenerOrEndOpacity = null
    }

    // Every slot starts null. getMatrix and getMatrixForProgress cast rootOrMatrix to a non-null
    // Matrix, so they need it set before use.
    constructor()

    // The names the payment list holders use for the row built by the view-group constructor.
    val root: View get() = rootOrMatrix as View
    // These accessors cast the row-role fields, so they fail on a holder made by the other
    // constructors.
    val context: Context get() = contextOrOpacity as Context
    val radioButton: RadioButton get() = radioButtonOrRotation as RadioButton
    // Returns the same RadioButton as radioButton.
    val radioButton3: RadioButton get() = radioButton
    val descriptionText: TextView get() = descriptionTextOrScale as TextView
    fun setTitle(text: String) = setTitleText(text)
    fun loadIcon(sourceUrl: String) = loadImage(sourceUrl)
    fun setOnSelectListener(listener: () -> Unit) = onClick(listener)
    // setAmount, updateActionText and bindPayment forward the same five arguments unchanged to
    // setBalanceText, so all three behave identically.
    fun setAmount(text: String, isTestAccount: Boolean, hasIndicator: Boolean, isTestEnvironment: Boolean, hasBalance: Boolean) =
        setBalanceText(text, isTestAccount, hasIndicator, isTestEnvironment, hasBalance)
    fun updateActionText(text: String, isTestAccount: Boolean, hasIndicator: Boolean, isTestEnvironment: Boolean, hasBalance: Boolean) =
        setBalanceText(text, isTestAccount, hasIndicator, isTestEnvironment, hasBalance)
    fun bindPayment(text: String, isTestAccount: Boolean, hasIndicator: Boolean, isTestEnvironment: Boolean, hasBalance: Boolean) =
        setBalanceText(text, isTestAccount, hasIndicator, isTestEnvironment, hasBalance)

    // More names of the payment rows (subscription payment list, GenericPaymentMethodViewHolder).
    val badgeCard: CardView get() = cardViewOrSkew as CardView
    // Returns the same CardView as badgeCard.
    val newBadge: CardView get() = badgeCard
    val infoButton: ButtonIcon get() = actionIconOrInverseRotateMatrix as ButtonIcon
    val exposure: PaymentListExposure get() = exposureViewOrSkewAngle as PaymentListExposure
    val nameText: TextView get() = titleTextOrShearMatrix as TextView
    // Returns the caption view from the row layout.
    val subtitleText: TextView get() = captionTextOrStartOpacity as TextView
    // Returns the status view that clearLabel empties.
    val unavailableText: TextView get() = statusTextOrPosition as TextView
    fun setName(text: String) = setTitleText(text)
    fun setImage(sourceUrl: String) = loadImage(sourceUrl)
    fun setOnClickAction(listener: () -> Unit) = onClick(listener)
    // Another direct forward to setBalanceText with unchanged arguments.
    fun showNotice(text: String, isTestAccount: Boolean, hasIndicator: Boolean, isTestEnvironment: Boolean, hasBalance: Boolean) =
        setBalanceText(text, isTestAccount, hasIndicator, isTestEnvironment, hasBalance)

    /** Shows the wallet's text for the row, with the method's icon. */
    fun showDetail(text: String, isTestAccount: Boolean, hasIndicator: Boolean, iconUrl: String, hasBalance: Boolean) {
        // The icon load is queued first. The text then passes false for isTestEnvironment, so only
        // the two non-test templates can be chosen.
        loadImage(iconUrl)
        setBalanceText(text, isTestAccount, hasIndicator, false, hasBalance)
    }

    /** Lays the row out again after its texts changed. */
    fun updateLayout() = root.requestLayout()
    // Same as updateLayout: requests a new layout pass on the root view.
    fun refresh() = updateLayout()

    /** Puts the row back in its first state before a new fetch: no status label and no balance text. */
    fun setState(state: Int, hasBalance: Boolean) {
        // Clears the status label before the balance text.
        clearLabel()
        // Empty text makes setBalanceText hide and clear the balance view and return at once, so
        // the state value, passed as isTestEnvironment, and the other flags have no effect.
        setBalanceText("", false, false, state != 0, hasBalance)
    }

    /** Shows the linked option (another payment method) under this row, with the new badge when it is new. */
    fun setLinkedOption(paymentId: Int, isNew: Boolean) {
        // paymentId is used as the repository position, and passing true means the exposure view
        // is always shown.
        bindPaymentMethod(paymentId, true)
        // Only shows the badge; when isNew is false, its visibility is left as it was.
        if (isNew) badgeCard.visibility = View.VISIBLE
    }
}
