package coffee.fore2.fore.uiparts

import buttons.StyledButtons
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import helpers.ComposeHelpers
import currency.CurrencyFormatter
import density.DensityScope
import dividers.Dividers
import res.LayoutValues
import resources.PainterResources
import strings.StringResources
import units.Units

class SubscriptionCardContent(
    val item: VoucherListItemState,
    val lightStops: Array<Pair<Float, androidx.compose.ui.graphics.w_2>>,
    val darkStops: Array<Pair<Float, androidx.compose.ui.graphics.w_2>>,
    val host: DensityScope,
    val state: androidx.compose.runtime.X_2,
    val selected: Boolean,
    val hideActions: Boolean,
    val isMember: Boolean,
    val isDanger: Boolean,
    val onSelect: (VoucherListItemState) -> Unit
) : (androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.i_2, changed: Int) {
        // When the low two bits of changed equal 2 and E() returns true, the whole card body is
        // skipped and S() is called instead, so nothing below runs on that pass.
        if (changed and 3 == 2 && (composer as androidx.compose.runtime.m_2).E()) {
            (composer as androidx.compose.runtime.m_2).S()
        } else {
            val modifier = androidx.compose.ui.m_2.a

            // Card container with a horizontal gradient background
            val colorStops = (if (item.isOrderVoucher) lightStops else darkStops).copyOf()
            val start = LayoutValues.offset(0.0f, 0.0f)
            // An end x of positive infinity stretches the horizontal gradient across the full
            // width of the card, whatever width it is measured at.
            val end = LayoutValues.offset(Float.POSITIVE_INFINITY, 0.0f)
            val colors = ArrayList<androidx.compose.ui.graphics.w_2>(colorStops.size)
            // colors and offsets are filled in the same order as colorStops. Index i of each list
            // must stay paired with stop i. For example, stops (0.0, A) and (1.0, B) give colors
            // [A, B] and offsets [0.0, 1.0].
            for (stop in colorStops) {
                val colorValue = stop.second.a
                colors.add(androidx.compose.ui.graphics.w_2(colorValue))
            }
            val offsets = ArrayList<Float>(colorStops.size)
            for (stop in colorStops) {
                offsets.add(stop.first)
            }
            val cardModifier = androidx.compose.foundation.d_2.d(
                modifier,
                androidx.compose.ui.graphics.K_2(colors, offsets, start, end),
                null,
                6
            )
            val verticalArrangement = androidx.compose.foundation.layout.g_2.c
            val horizontalAlignment = androidx.compose.ui.b_2.w
            // Every nested layout below repeats the same steps: build the policy, read the key
            // hash and locals, then create the node or reuse it. After that the policy, locals and
            // modifier are set. The key hash is set only when the node is new or the stored value
            // differs.
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.m_2
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.c(composerImpl, cardModifier)
            val constructor = androidx.compose.ui.node.g_2.b
            // c0 opens the node. Each c0 in this body is later matched by a q(true), and those
            // calls must stay balanced in number and order.
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.W(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.W(composerImpl, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.c
            androidx.compose.runtime.c_2.W(composerImpl, columnModifier, setModifier)

            // Top section: title, description and icons
            val fullWidth = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
            // All four padding sides read the same dimension resource, so the top section has
            // equal padding on every side.
            val paddingStart = LayoutValues.dimension(composerImpl, 2131165358)
            val paddingEnd = LayoutValues.dimension(composerImpl, 2131165358)
            val paddedModifier = androidx.compose.foundation.layout.b_2.u(
                fullWidth,
                paddingStart,
                LayoutValues.dimension(composerImpl, 2131165358),
                paddingEnd,
                LayoutValues.dimension(composerImpl, 2131165358)
            )
            // This Y group wraps only the cached position callback and is closed by the q(false)
            // below.
            composerImpl.Y(506984792)
            val hostScope = host
            val hostChanged = composerImpl.f(hostScope)
            var positionCallback = composerImpl.N()
            val empty = androidx.compose.runtime.h_2.a
            // The callback is rebuilt only when host changes or nothing is cached yet. Otherwise
            // the stored instance is reused, so state is not captured again on recomposition.
            if (hostChanged || positionCallback === empty) {
                positionCallback = GloballyPositionedHandler(3, hostScope, state)
                composerImpl.i0(positionCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onPositioned = positionCallback as (Any?) -> Unit
            composerImpl.q(false)
            val positionedModifier = androidx.compose.ui.layout.n_2.n(paddedModifier, onPositioned)
            val topStart = androidx.compose.ui.b_2.a
            val headerBoxPolicy = androidx.compose.foundation.layout.k_2.e(topStart, false)
            val headerBoxKeyHash = composerImpl.P
            val headerBoxLocals = composerImpl.m()
            val headerBoxModifier = androidx.compose.ui.a_2.c(composerImpl, positionedModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, headerBoxPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, headerBoxLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != headerBoxKeyHash) {
                ComposeHelpers.setCompositeKeyHash(headerBoxKeyHash, composerImpl, headerBoxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, headerBoxModifier, setModifier)

            val headerRowWidth = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
            val horizontalArrangement = androidx.compose.foundation.layout.g_2.a
            val verticalAlignment = androidx.compose.ui.b_2.r
            val headerRowPolicy = androidx.compose.foundation.layout.V_2.a(horizontalArrangement, verticalAlignment, composerImpl, 0)
            val headerRowKeyHash = composerImpl.P
            val headerRowLocals = composerImpl.m()
            val headerRowModifier = androidx.compose.ui.a_2.c(composerImpl, headerRowWidth)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, headerRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, headerRowLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != headerRowKeyHash) {
                ComposeHelpers.setCompositeKeyHash(headerRowKeyHash, composerImpl, headerRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, headerRowModifier, setModifier)

            val rowScope = androidx.compose.foundation.layout.Y_2.a
            // A weight of 1 with fill true lets the text column take all the row width left over
            // after the two fixed-size icons.
            val headerTextWeight = rowScope.a(modifier, 1.0f, true)
            val headerTextPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val headerTextKeyHash = composerImpl.P
            val headerTextLocals = composerImpl.m()
            val headerTextModifier = androidx.compose.ui.a_2.c(composerImpl, headerTextWeight)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, headerTextPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, headerTextLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != headerTextKeyHash) {
                ComposeHelpers.setCompositeKeyHash(headerTextKeyHash, composerImpl, headerTextKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, headerTextModifier, setModifier)

            // This group holds the optional subscription header. It must close with q(false)
            // whether or not the header is drawn.
            composerImpl.Y(939479978)
            val isSubscription = item.isSubscription
            val isSelected = selected
            // The header and its spacer appear only for subscription items. The title placeholder
            // {subs_name} is replaced with item.subscriptionName, so a string without that
            // placeholder is shown unchanged.
            if (isSubscription) {
                VoucherListItemParts.subscriptionHeader(
                    0,
                    composerImpl,
                    StringResources.stringResource(composerImpl, 2132020811).replace("{subs_name}", item.subscriptionName),
                    item.subscriptionImg,
                    isSelected
                )
                androidx.compose.foundation.layout.b_2.d(
                    composerImpl,
                    androidx.compose.foundation.layout.Z_2.e(modifier, LayoutValues.dimension(composerImpl, 2131165357))
                )
            }
            composerImpl.q(false)

            val titleColor: Long
            // Each branch opens its own keyed group, so the selected and unselected colour reads
            // keep separate slots. Both branches are closed by the single q(false) that follows.
            if (isSelected) {
                composerImpl.Y(939502656)
                titleColor = ColorResources.color(composerImpl, 2131099726)
            } else {
                composerImpl.Y(939504038)
                titleColor = ColorResources.color(composerImpl, 2131099733)
            }
            composerImpl.q(false)
            val fontFamily = FontFamilies.defaultFamily
            val titleSize = Units.sp(14)
            val titleWeight = androidx.compose.ui.text.font.r_2.r
            val titleStyle = androidx.compose.ui.text.K_2(
                0L, 0L, null, null, 0L, 0, 0L,
                androidx.compose.ui.text.w_2(false), 16252927
            )
            // The title and description use the same arguments in their maximum-lines position, 2
            // for the title and 3 for the description.
            androidx.compose.material3.Q_2.a(
                item.title, null, titleColor, titleSize, null, titleWeight, fontFamily, 0L, null, null, 0L, 2, false, 2, 0, null,
                titleStyle, composerImpl, 1772544, 3120, 55186
            )
            androidx.compose.foundation.layout.b_2.d(
                composerImpl,
                androidx.compose.foundation.layout.Z_2.e(modifier, LayoutValues.dimension(composerImpl, 2131165357))
            )
            val descriptionColor = ColorResources.color(composerImpl, 2131099824)
            val descriptionSize = Units.sp(12)
            val descriptionWeight = androidx.compose.ui.text.font.r_2.p
            androidx.compose.material3.Q_2.a(
                item.description, null, descriptionColor, descriptionSize, null, descriptionWeight, fontFamily, 0L, null, null, 0L, 2, false, 3, 0, null,
                null, composerImpl, 1772544, 3120, 120722
            )
            // This closes the text column. The two q(true) calls after the icons close the header
            // row and then the header box.
            composerImpl.q(true)

            val cardIcon = PainterResources.painter(2131231269, composerImpl, 6)
            val iconSize = 32f
            androidx.compose.foundation.d_2.c(
                cardIcon, "",
                androidx.compose.foundation.layout.b_2.v(
                    androidx.compose.foundation.layout.Z_2.e(modifier, iconSize), 0.0f,
                    0.0f, LayoutValues.dimension(composerImpl, 2131165357), 0.0f, 11
                ),
                null, null, 0.0f, null, composerImpl, 48, 120
            )
            val isOrderVoucher = item.isOrderVoucher
            val stateIconRes: Int
            // The second icon depends only on isOrderVoucher. It is square, iconSize wide and
            // iconSize tall.
            if (isOrderVoucher) {
                stateIconRes = 2131232118
            } else {
                stateIconRes = 2131232113
            }
            androidx.compose.foundation.d_2.c(
                PainterResources.painter(stateIconRes, composerImpl, 0), "",
                androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.o(modifier, iconSize), iconSize),
                null, null, 0.0f, null, composerImpl, 432, 120
            )
            // These two closes must run before the divider, or the divider would be placed inside
            // the header box instead of the outer column.
            composerImpl.q(true)
            composerImpl.q(true)

            Dividers.divider(
                androidx.compose.foundation.layout.b_2.t(modifier, LayoutValues.dimension(composerImpl, 2131165358), 0.0f, 2),
                0.0f, 0.0f, composerImpl, 0, 6
            )

            // Bottom section: voucher info, minimum transaction and action button
            val bottomPadded = androidx.compose.foundation.layout.b_2.s(
                androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                LayoutValues.dimension(composerImpl, 2131165358),
                LayoutValues.dimension(composerImpl, 2131165358)
            )
            val bottomBoxPolicy = androidx.compose.foundation.layout.k_2.e(topStart, false)
            val bottomBoxKeyHash = composerImpl.P
            val bottomBoxLocals = composerImpl.m()
            val bottomBoxModifier = androidx.compose.ui.a_2.c(composerImpl, bottomPadded)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, bottomBoxPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, bottomBoxLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != bottomBoxKeyHash) {
                ComposeHelpers.setCompositeKeyHash(bottomBoxKeyHash, composerImpl, bottomBoxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, bottomBoxModifier, setModifier)

            val bottomRowWidth = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
            val bottomRowPolicy = androidx.compose.foundation.layout.V_2.a(horizontalArrangement, verticalAlignment, composerImpl, 0)
            val bottomRowKeyHash = composerImpl.P
            val bottomRowLocals = composerImpl.m()
            val bottomRowModifier = androidx.compose.ui.a_2.c(composerImpl, bottomRowWidth)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, bottomRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, bottomRowLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != bottomRowKeyHash) {
                ComposeHelpers.setCompositeKeyHash(bottomRowKeyHash, composerImpl, bottomRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, bottomRowModifier, setModifier)

            val infoRowWeight = rowScope.a(modifier, 1.0f, true)
            val infoRowPolicy = androidx.compose.foundation.layout.V_2.a(horizontalArrangement, verticalAlignment, composerImpl, 0)
            val infoRowKeyHash = composerImpl.P
            val infoRowLocals = composerImpl.m()
            val infoRowModifier = androidx.compose.ui.a_2.c(composerImpl, infoRowWeight)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, infoRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, infoRowLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != infoRowKeyHash) {
                ComposeHelpers.setCompositeKeyHash(infoRowKeyHash, composerImpl, infoRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, infoRowModifier, setModifier)

            // The voucher column and the minimum-transaction column each get weight 1, so they
            // split the info row evenly.
            val voucherColumnWeight = rowScope.a(modifier, 1.0f, true)
            val voucherColumnPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val voucherColumnKeyHash = composerImpl.P
            val voucherColumnLocals = composerImpl.m()
            val voucherColumnModifier = androidx.compose.ui.a_2.c(composerImpl, voucherColumnWeight)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, voucherColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, voucherColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != voucherColumnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(voucherColumnKeyHash, composerImpl, voucherColumnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, voucherColumnModifier, setModifier)

            val voucherLabel = StringResources.stringResource(composerImpl, 2132017559)
            val voucherLabelSize = Units.sp(11)
            androidx.compose.material3.Q_2.a(
                voucherLabel, null, ColorResources.color(composerImpl, 2131099734), voucherLabelSize, null, descriptionWeight, fontFamily, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composerImpl, 1772544, 0, 130962
            )
            val labelSpacerWidth = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
            val labelSpacing = 4f
            androidx.compose.foundation.layout.b_2.d(composerImpl, androidx.compose.foundation.layout.Z_2.e(labelSpacerWidth, labelSpacing))
            VoucherListItemParts.voucherInfo(item.voucherInfo, composerImpl, 0)
            // This closes the voucher column. The minimum-transaction column that follows is its
            // sibling in the info row.
            composerImpl.q(true)

            val minTransactionWeight = rowScope.a(modifier, 1.0f, true)
            val minTransactionPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val minTransactionKeyHash = composerImpl.P
            val minTransactionLocals = composerImpl.m()
            val minTransactionModifier = androidx.compose.ui.a_2.c(composerImpl, minTransactionWeight)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, minTransactionPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, minTransactionLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != minTransactionKeyHash) {
                ComposeHelpers.setCompositeKeyHash(minTransactionKeyHash, composerImpl, minTransactionKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, minTransactionModifier, setModifier)

            val minTransactionLabel = StringResources.stringResource(composerImpl, 2132018957)
            val minTransactionLabelSize = Units.sp(11)
            androidx.compose.material3.Q_2.a(
                minTransactionLabel, null, ColorResources.color(composerImpl, 2131099734), minTransactionLabelSize, null, descriptionWeight, fontFamily, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composerImpl, 1772544, 0, 130962
            )
            androidx.compose.foundation.layout.b_2.d(
                composerImpl,
                androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f), labelSpacing)
            )
            val minTransaction = item.minTransaction
            // A minimum transaction of zero or less shows "-" instead of a formatted amount. Only
            // positive values are passed to CurrencyFormatter.
            val minTransactionText = if (minTransaction <= 0.0) "-" else CurrencyFormatter.format(null, minTransaction)
            val minTransactionSize = Units.sp(11)
            val valueWeight = androidx.compose.ui.text.font.r_2.q
            androidx.compose.material3.Q_2.a(
                minTransactionText, null, ColorResources.color(composerImpl, 2131099726), minTransactionSize, null, valueWeight, fontFamily, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composerImpl, 1772544, 0, 130962
            )
            // These close the minimum-transaction column and then the info row. The action slot
            // below sits in the bottom row next to them.
            composerImpl.q(true)
            composerImpl.q(true)

            val isClaimed = item.voucher.isClaimed
            // Items that are not order vouchers, with actions still visible, get an empty 80-wide
            // spacer instead of a button. Otherwise a button is drawn, including when hideActions
            // is true.
            if (!isOrderVoucher && !hideActions) {
                composerImpl.Y(-50638275)
                androidx.compose.foundation.layout.b_2.d(composerImpl, androidx.compose.foundation.layout.Z_2.o(modifier, 80f))
                composerImpl.q(false)
            } else {
                composerImpl.Y(-50466442)
                val member = isMember
                val danger = isDanger
                // The button is active only when the item is selected and the user is either not a
                // member or has not claimed it. An active button is DANGER when isDanger is set
                // and PRIMARY otherwise. Every other case is greyed out.
                val buttonStyle = if (isSelected && (!member || !isClaimed)) {
                    if (danger) {
                        ButtonStyle.DANGER
                    } else {
                        ButtonStyle.PRIMARY
                    }
                } else {
                    ButtonStyle.GREYED_DISABLED
                }

                val buttonLabel: String
                // Members see one of two labels picked by isClaimed. Non-members see one of two
                // labels picked by isDanger. Each label read sits in its own keyed group, closed
                // by the matching q(false).
                if (member) {
                    composerImpl.Y(-50013780)
                    buttonLabel = if (isClaimed) {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49966071, 2132017766, composerImpl, false)
                    } else {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49837173, 2132017765, composerImpl, false)
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.Y(-49666642)
                    buttonLabel = if (danger) {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49617941, 2132017514, composerImpl, false)
                    } else {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49491957, 2132019314, composerImpl, false)
                    }
                    composerImpl.q(false)
                }

                // A claimed member gets a button sized by Z_2.s with argument 3. Every other case
                // uses a fixed width of 80. The height is always iconSize.
                val buttonModifier = if (member && isClaimed) {
                    androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.s(modifier, 3), iconSize)
                } else {
                    androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.o(modifier, 80f), iconSize)
                }

                val buttonTextSize = Units.sp(12)
                // The click handler is cached, and it is rebuilt when isSelected, onSelect or item
                // changes. Otherwise a tap could act on an old selection state or an old item.
                composerImpl.Y(1938096884)
                val selectedChanged = composerImpl.g(isSelected)
                val onSelectCallback = onSelect
                val inputsChanged = selectedChanged or composerImpl.f(onSelectCallback) or composerImpl.h(item)
                var clickHandler = composerImpl.N()
                if (inputsChanged || clickHandler === empty) {
                    clickHandler = SelectClickHandler(isSelected, onSelectCallback, item)
                    composerImpl.i0(clickHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = clickHandler as () -> Unit
                composerImpl.q(false)

                StyledButtons.styledButton(
                    buttonStyle,
                    buttonModifier,
                    buttonLabel,
                    buttonTextSize,
                    0.0f,
                    0.0f,
                    onClick,
                    false,
                    composerImpl,
                    3072,
                    176
                )
                // This closes the -50466442 group opened for the button branch.
                composerImpl.q(false)
            }

            // This closes the containers still open at the end: the bottom row, the bottom box and
            // the outer card column.
            androidx.compose.animation.s_2.y(composerImpl, true, true, true)
        }
    }
}
