package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import components.FSecondaryButton
import models.ItemState

/**
 * Fills the whole available height and centres its column of title, description and CTA, so it
 * belongs in a container whose height is bounded.
 */
@Composable
fun PrimaryButtonMessage(onClick: () -> Unit) {
    Column(
        modifier =  Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.text_primary_button_title),
            fontFamily = FontFamilies.regular,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.template_keyline2)),
            color = colorResource(id = R.color.colorPrimaryText),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = R.string.text_primary_button_description),
            fontFamily = FontFamilies.regular,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.colorOnPrimary),
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.template_keyline2), vertical = dimensionResource(id = R.dimen.template_keyline2))
        )


        FSecondaryButton(
            style = ButtonStyle.PRIMARY,
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(id = R.dimen.template_keyline2), vertical = dimensionResource(id = R.dimen.template_keyline2)),
            text = stringResource(id = R.string.text_primary_button_cta),
            onClick = onClick
        )
    }
}

@Composable
fun ItemList(uiClickListener: ItemClickListener, viewState : ItemState, onAddItem: () -> Unit) {
    LazyColumn {

        // The item rows are added only when the list is non-empty, so an empty list adds no rows
        // and the subsurface block below can still render on its own.
        if (viewState.items.isNotEmpty())
            items(viewState.items) { item ->
                ItemRow(uiClickListener, simpleItem = item)
            }

        // The next four entries all check subsurface on their own, so an empty subsurface drops
        // the whole block (spacer text, headline, description and add button) together, while the
        // item rows above still show.
        if (viewState.subsurface.isNotEmpty())
            item {
                // An empty 30sp line with vertical padding acts as a gap above the subsurface
                // headline, so it takes up the height of one headline row.
                Text(
                    text = "",
                    fontFamily = FontFamilies.extra_regular,
                    fontSize = 30.sp,
                    textAlign = TextAlign.Left,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.template_keyline2), bottom = dimensionResource(id = R.dimen.template_keyline2))
                )
            }

        if (viewState.subsurface.isNotEmpty())
            item {
                // The subsurface value and the off_title string sit side by side at the same 30sp
                // size, so together they read as one headline.
                Row() {
                    Text(
                        text = viewState.subsurface,
                        fontFamily = FontFamilies.semi_bold,
                        fontSize = 30.sp,
                        textAlign = TextAlign.Left,
                        color = colorResource(id = R.color.colorOnPrimary),
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.template_keyline2), vertical = dimensionResource(id = R.dimen.template_keyline2))
                    )

                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.template_keyline)))

                    Text(
                        text = stringResource(id = R.string.off_title),
                        fontFamily = FontFamilies.regular,
                        fontSize = 30.sp,
                        textAlign = TextAlign.Left,
                        color = colorResource(id = R.color.colorOnPrimary),
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.template_keyline2), vertical = dimensionResource(id = R.dimen.template_keyline2))
                    )
                }
            }

        if (viewState.subsurface.isNotEmpty())
            item {
                Text(
                    text = stringResource(id = R.string.item_list_subtitle_description),
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.template_keyline2), vertical = dimensionResource(id = R.dimen.template_keyline2)),
                    fontFamily = FontFamilies.regular,
                    fontSize = 16.sp,
                    color = colorResource(id = R.color.colorOnPrimary),
                    textAlign = TextAlign.Left
                )
            }

        if (viewState.subsurface.isNotEmpty())
            item {
                // The add button passes the tap straight on to onAddItem and keeps no state of its
                // own.
                ColoredTextButton(onClick = {
                    onAddItem.invoke()
                })
            }
    }
}

@Composable
fun ColoredTextButton(onClick: () -> Unit) {
    // The two accent colours give the gradient behind the label, running from colorAccent to
    // colorAccentAlt.
    val colors = listOf(colorResource(id = R.color.colorAccent),
        colorResource(id = R.color.colorAccentAlt))

    // The label is built from three string resources, and only the middle part is SemiBold, so the
    // emphasis stays correct in every translation.
    val annotatedText = buildAnnotatedString {
        append(stringResource(id = R.string.colored_button_text_start))
        append(" ")

        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.SemiBold
            )
        ) {
            append(stringResource(id = R.string.colored_button_text_highlight))
        }

        // The space between the highlighted part and the end part is added only when the current
        // language is "en"; for any other language the two strings are joined with no space, so
        // the end string must bring its own spacing if it needs one.
        if(LanguageHelper.currentLanguage == "en")
            append(" ")

        append(stringResource(id = R.string.colored_button_text_end))
    }

    // The click handler is on the outer Box, outside the Card, so the whole padded area including
    // the rounded card takes the tap.
    Box(modifier = Modifier
        .padding(horizontal = dimensionResource(id = R.dimen.template_keyline2))
        .clickable { onClick.invoke() }){

        // The height is fixed at 64dp, so a label that wraps to more lines than fit gets clipped
        // rather than making the card taller.
        androidx.compose.material.Card(
            modifier =  Modifier
                .fillMaxWidth()
                .height(64.dp),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(percent = 12))
        {
            Box(modifier = Modifier
                .background(brush = Brush.linearGradient(colors))
                .fillMaxSize(),
                contentAlignment = Alignment.Center
            ){
                Text(annotatedText)
            }
        }
    }
}

/**
 * This passes every callback through to GeneralContentScreen unchanged and does no handling of its
 * own; the only thing it adds is the back button in the top bar.
 */
@Composable
fun ScaffoldScreen(
    viewState: SubscriptionListScreenState,
    viewState1: SubscriptionListInfoScreenState,
    position: Int,
    loaderMessage: String,
    onBack: () -> Unit,
    goToCheckoutFlow: (closeAction: () -> Unit, onAddItem: () -> Unit) -> Unit,
    onStartPlatformBilling:() -> Unit,
    onCheckoutSuccess:() -> Unit,
    onCheckoutFailed:() -> Unit,
    onTerms:() -> Unit,
    onPolicy:() -> Unit,
    onRestore:() -> Unit,
    launchService:() -> Unit,
    onOthers:() -> Unit,
    onHelp:() -> Unit,
){
    // The top bar has no title and uses a transparent background and content colour, so only the
    // screen content shows behind it.
    Scaffold(
        topBar = {
            androidx.compose.material.TopAppBar(
                title = {

                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // A null contentDescription means accessibility services get no label for
                        // this back icon.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
                elevation = 0.dp
            )
        },
        content = {
            GeneralContentScreen(
                viewState = viewState,
                viewState1 = viewState1,
                position = position,
                loaderMessage = loaderMessage,
                goToCheckoutFlow = goToCheckoutFlow,
                onStartPlatformBilling = onStartPlatformBilling,
                onCheckoutSuccess = onCheckoutSuccess,
                onCheckoutFailed = onCheckoutFailed,
                onTerms = onTerms,
                onPolicy = onPolicy,
                onRestore = onRestore,
                launchService = launchService,
                onOthers = onOthers,
                onHelp = onHelp,
            )
        }
    )
}

/**
 * Unlike ScaffoldScreen, most callbacks here default to no-ops, and this version passes the show
 * flags and onBack into the content as well; terms, policy, restore, service and help are not
 * passed on, so GeneralContentScreen uses its own defaults for them.
 */
@Composable
fun ScaffoldWithOptions(
    viewState: SubscriptionListScreenState,
    viewState1: SubscriptionListInfoScreenState,
    position: Int,
    loaderMessage: String = stringResource(
        id = R.string.default_loader_message_title),
    showOthersOption : Boolean = false,
    showMediaShare : Boolean = false,
    showMissoriumShare : Boolean = false,
    onBack:() -> Unit = {},
    onOthers:() -> Unit = {},
    onStartPlatformBilling:() -> Unit = {},
    goToCheckoutFlow: (closeAction: () -> Unit, onAddItem: () -> Unit) -> Unit,
    onCheckoutSuccess:() -> Unit,
    onCheckoutFailed:() -> Unit = {},
) {
    Scaffold(
        topBar = {
            androidx.compose.material.TopAppBar(
                title = {

                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if(showOthersOption) IconButton(onClick = onOthers) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                },
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
                elevation = 0.dp
            )
        },
        content = {
            GeneralContentScreen(
                viewState = viewState,
                viewState1 = viewState1,
                position = position,
                showMissoriumShare = showMissoriumShare,
                showOthersOption = showOthersOption,
                showMediaShare = showMediaShare,
                onCheckoutSuccess = onCheckoutSuccess,
                goToCheckoutFlow = goToCheckoutFlow,
                onStartPlatformBilling = onStartPlatformBilling,
                onCheckoutFailed = onCheckoutFailed,
                loaderMessage = loaderMessage,
                onBack = onBack,
            )
        }
    )
}
