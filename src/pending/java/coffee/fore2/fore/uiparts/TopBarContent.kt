package coffee.fore2.fore.uiparts

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconButtonKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.a_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.r1_2
import androidx.compose.ui.unit.LayoutDirection

import coffee.fore2.fore.R

import components.AddressItemState

import groupsupport.GroupEnders

import nodesupport.NodeUpdaters

import coffee.fore2.fore.utils.FontFamilies

import xn.n_2

import z.t_2

// Top app bar content: a back button and the title, laid out in a 56dp high box.
internal class TopBarContent(
    private val predictedAddress: List<AddressItemState>,
    private val onClickBackButton: () -> Unit,
    private val onCloseSearch: () -> Unit
) : n_2<t_2, a_2, Int, Unit> {
    override fun N(rowScope: t_2, composer: a_2, changed: Int) {
        // Bits 0x51 of changed equal to 16 mean the parameter is unchanged, so if the composer
        // also allows skipping, composition is skipped entirely.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.B()
        } else {
            val alignment = v0.a_2.a_3.e
            val modifier = androidx.compose.ui.b_2.a_2.u
            val boxModifier = SizeKt.h(modifier, 56f)
            // Each composer.e call opens a group with a fixed key; GroupEnders.closeGroups must
            // close all of them, or the group structure no longer balances.
            composer.e(733328855)
            val measurePolicy = BoxKt.d(alignment, false, composer)
            composer.e(-1323940314)
            val density: f2.e_2 = composer.A(CompositionLocalsKt.e)
            val layoutDirection: LayoutDirection = composer.A(CompositionLocalsKt.k)
            val viewConfiguration: r1_2 = composer.A(CompositionLocalsKt.p)
            val nodeConstructor = ComposeUiNode.Companion.b
            val boxContent = LayoutKt.b(boxModifier)
            // Emitting a layout node requires the expected applier; any other applier is reported
            // through k0.e_2.b before the node is created.
            if (composer.v() !is k0.d_2) {
                k0.e_2.b()
            }
            composer.s()
            // While inserting, the node is created with nodeConstructor; otherwise the existing
            // node is reused and only updated.
            if (composer.m()) {
                composer.x(nodeConstructor)
            } else {
                composer.F()
            }
            composer.u()
            // Measure policy, density, layout direction and view configuration are pushed into the
            // node so the box measures and draws with the current locals.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            val updater = NodeUpdaters.setViewConfiguration(
                composer,
                viewConfiguration,
                ComposeUiNode.Companion.g,
                composer,
                "composer",
                composer
            )
            boxContent.N(updater, composer, 0)
            composer.e(2058660585)
            IconButtonKt.a(
                {
                    // One button serves two roles: with no predicted addresses it navigates back,
                    // otherwise it closes the search.
                    if (predictedAddress.isEmpty()) onClickBackButton() else onCloseSearch()
                },
                null,
                false,
                null,
                `ComposableSingletons$SelectAddressScreenCmpKt`.backIconLambda,
                composer,
                24576,
                14
            )
            val title = r1.f_2.a(R.string.pilih_lokasi_pengiriman, composer)
            val fontFamily = FontFamilies.fontFamily
            val fontSize = uh.b_2.e(16)
            val fontWeight = androidx.compose.ui.text.font.h_2.F
            val color = r1.b_2.a(R.color.colorPrimaryDark, composer)
            val textModifier = SizeKt.g(modifier)
            val textAlign = e2.g_2(3)
            TextKt.b(
                title,
                textModifier,
                color,
                fontSize,
                null,
                fontWeight,
                fontFamily,
                0L,
                null,
                textAlign,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                1772592,
                3072,
                122256
            )
            // Closes the groups opened above in reverse order; skipping this corrupts the slot
            // table for later siblings.
            GroupEnders.closeGroups(composer)
        }
    }

}
