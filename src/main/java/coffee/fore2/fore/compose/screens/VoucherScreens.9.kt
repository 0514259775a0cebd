package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ComposeCards
import coffee.fore2.fore.compose.SubscriptionPriceState
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies

@Composable
private fun ActionBar(
    state: SubscriptionListScreenState,
    info: SubscriptionListInfoScreenState,
    label : String,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    onActionClick: () -> Unit
) {
    // Branch order matters: an error hides everything even while loading, and loading wins over
    // the subscription flags. The last branch runs when any of isSubscribed, isClaimAvailable or
    // isPlanActive is true.
    when {
        // Error state - nothing is shown
        state.isError -> {

        }
        // Loading state - show a placeholder bar
        state.isLoading -> {

            // This placeholder uses the same padding as the two-button column below, so the bar
            // sits where the first button will appear.
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.space_medium),
                        top = dimensionResource(R.dimen.space_small),
                        end = dimensionResource(R.dimen.space_medium),
                        bottom = dimensionResource(R.dimen.space_medium_large)
                    )
            ) {
                // A fixed 48.dp height gives the placeholder a set size with no content inside it.
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.color_disabled_background),
                            shape = CircleShape
                        )
                        .height(48.dp)
                        .fillMaxWidth()
                )
            }
        }

        // Success state but no active subscription - show action button
        !info.isSubscribed && !info.isClaimAvailable && !info.isPlanActive -> {
            // The price info is built fresh from info on every recomposition, using the current
            // date and both prices, and it is shown above the caption and button.
            ComposeCards.renderStateInfo(
                SubscriptionPriceState(currentDate = info.currentDate, subscriptionDefaultPrice = info.subscriptionDefaultPrice, subscriptionPrice = info.subscriptionPrice),
                Modifier.padding(
                    start = dimensionResource(R.dimen.space_medium),
                    top = dimensionResource(R.dimen.space_medium),
                    end = dimensionResource(R.dimen.space_medium)
                )
            )
            // The gradient runs top to bottom, from the surface colour to info.gradientEndColor,
            // behind the caption.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                colorResource(R.color.color_surface),
                                info.gradientEndColor
                            )
                        )
                    )
                    .fillMaxWidth()
            ) {
                // The caption padding takes start, top, end and bottom in that order, so only the
                // top uses space_default.
                Text(
                    text = info.caption,
                    color = colorResource(R.color.color_success),
                    fontSize = 11.sp,
                    fontFamily = FontFamilies.fontFamily,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.space_medium), dimensionResource(R.dimen.space_default), dimensionResource(R.dimen.space_medium), dimensionResource(R.dimen.space_medium))
                )
            }
            // The button text comes from the caller's label, while the two buttons in the last
            // branch use fixed string resources.
            AppButton.render(
                style = ButtonStyle.PRIMARY,
                text = label,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.space_medium),
                        top = dimensionResource(R.dimen.space_small),
                        end = dimensionResource(R.dimen.space_medium),
                        bottom = dimensionResource(R.dimen.space_medium_large)
                    )
                    .fillMaxWidth(),
                onClick = onActionClick
            )
        }

        // Success state with active subscription - show primary and secondary action buttons
        else -> {
            // The claim action is drawn first as PRIMARY, and the subscribe action second as
            // SECONDARY, both at full width.
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.space_medium),
                        top = dimensionResource(R.dimen.space_small),
                        end = dimensionResource(R.dimen.space_medium),
                        bottom = dimensionResource(R.dimen.space_medium_large)
                    )
            ) {
                // Primary Action - Claim Free
                AppButton.render(
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.PRIMARY,
                    text = stringResource(R.string.subscription_list_screen_claim_btn_cta),
                    onClick = primaryAction
                )

                // Spacing
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space_default)))

                // Secondary Action - Subscribe
                AppButton.render(
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.SECONDARY,
                    text = stringResource(R.string.subscription_list_screen_subs_btn_cta),
                    onClick = secondaryAction
                )
            }
        }
    }
}

// Status chip composable with selection state
@Composable
private fun StatusChip(
    label: String,
    isSelected: Boolean = false,
    hasFreeIcon: Boolean = false,
    hasCheckIcon: Boolean = false,
    hasActiveIcon: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The selected and unselected looks are switched together by isSelected: background, border,
    // text colour and weight. The selected chip uses the primary colour for both its border and
    // its text.
    val backgroundColor = if (isSelected) {
        colorResource(R.color.color_button_primary)
    } else {
        colorResource(R.color.color_surface)
    }

    val borderColor = if (isSelected) {
        colorResource(R.color.color_primary)
    } else {
        colorResource(R.color.color_chip_border)
    }

    val textColor = if (isSelected) {
        colorResource(R.color.color_primary)
    } else {
        colorResource(R.color.color_text_primary)
    }

    // Only the text-label branch uses the weight; the icon chips ignore it.
    val fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal



    // Modifier order sets the hit area. Background and border are drawn before the padding, so
    // they fill the whole pill. clickable comes after the padding, so it covers only the inner
    // content area, not the padding ring.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape
            )
            .padding(
                horizontal = dimensionResource(R.dimen.space_medium),
                vertical = dimensionResource(R.dimen.space_default)
            )
            .clickable {
                // This only calls the caller's handler; selection state is not changed here and
                // stays owned by the caller through isSelected.
                onClick()
            }
    ) {
        // Icon flags are checked in a fixed order: free, then check, then active. Only the first
        // true one draws an icon. The label text appears only when all three are false, so an icon
        // chip shows no text at all.
        if (hasFreeIcon) {
            val chipIcon = if (isSelected) 
                painterResource(R.drawable.icon_plan_free_active) 
            else 
                painterResource(R.drawable.icon_free_plan_gray)
            
            // The null contentDescription means accessibility services read nothing for the icon.
            // The label is not drawn in this branch either.
            Image(
                painter = chipIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )
        }
        else if (hasCheckIcon) {
            val chipIcon = if (isSelected) 
                painterResource(R.drawable.icon_pro_paid_active) 
            else 
                painterResource(R.drawable.icon_pro_paid_inactive)
                
            Image(
                painter = chipIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )
        } else if (hasActiveIcon) {
            val chipIcon = if (isSelected) 
                painterResource(R.drawable.icon_fp_pay_active) 
            else 
                painterResource(R.drawable.icon_fp_pay_inactive)
                
            Image(
                modifier = Modifier
                    .size(16.dp), painter = chipIcon,
                contentDescription = null
            )
        } else {
            Text(
                text = label,
                color = textColor,
                fontSize = 12.sp,
                fontFamily = FontFamilies.fontFamily,
                fontWeight = fontWeight,
                maxLines = 1
            )
        }
    }
}
@Composable
internal fun FormContent(state: CatalogScreenStates, productActions: ProductActions) {

    // remember keeps the list read on first composition, and the tabs below read this held value.
    // The empty-state check reads state.loadingState.value afresh on every recomposition.
    val category: MutableState<List<CatalogFlow.Catalog>?> = remember { mutableStateOf(state.loadingState.value) }

    Scaffold() { paddingValues ->
        val categories = state.loadingState.value

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.color_background))
        ) {
            // Main content
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {


                // A null list fails this check, because null == 0 is false, so it falls through to
                // the tabs with an empty list. An empty list shows the tabs instead of this card
                // while isRefreshable is true.
                if (categories?.size == 0 && !state.isRefreshable) {
                    // Empty state
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.space_medium_large)),
                        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.color_card_background)),
                        elevation = CardDefaults.elevatedCardElevation(2.dp),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius_medium))
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(dimensionResource(R.dimen.space_extra_extra_large)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.catalog_no_categories),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                color = colorResource(R.color.color_text_primary),
                                fontFamily = FontFamilies.fontFamily,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space_small)))
                            Text(
                                text = stringResource(R.string.catalog_pull_to_refresh_hint),
                                fontSize = 10.sp,
                                color = colorResource(R.color.color_text_secondary),
                                fontFamily = FontFamilies.fontFamily,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space_medium_large)))
                            // The onClick handler is an empty lambda, so a tap on this button
                            // triggers no action here.
                            AppButton.render(
                                text = stringResource(R.string.catalog_load_sample_data),
                                onClick = { },
                                modifier = Modifier.fillMaxWidth().padding(start = dimensionResource(R.dimen.space_medium_large), end = dimensionResource(R.dimen.space_medium_large))
                            )
                        }
                    }
                } else {
                    // A null held list is passed on as emptyList(), so the tabs always get a
                    // non-null list.
                    DynamicCategoryTabs(
                        categories = category.value ?: emptyList(),
                        onAddCategoryClick = {
                            productActions.openbottomsheet()
                        }
                    )
                }
            }
        }
    }
}
