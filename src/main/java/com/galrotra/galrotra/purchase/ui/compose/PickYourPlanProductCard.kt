/*
 * Draws one product card for a plan picker. The card has a header with the product title and a
 * checklist of benefits, and a footer with the free-trial line, the price or prices, and a choose
 * button. `PickYourPlanProductCard` passes `ProductCardData` down to
 * `PickYourPlanPurchaseOptions`, which splits the footer into the price area and
 * `PickYourPlanChooseButton`. When a product has several store infos, a radio list reports a tap
 * through `onOptionSelected` and `listener.setSelectedSku`; the highlight only moves when the
 * caller passes the new choice back as `selectedOption`. The choose button acts on that same
 * `selectedOption`, and the price text comes from the formatting helpers at the end, which map a
 * term to string resources.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.ProductStoreInfo
import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.feature.purchase.R as PurchaseR
import com.galrotra.ui.R as UiR
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.compose.theme.BaseWhite as baseWhite
import com.galrotra.ui.compose.theme.Grey100 as grey100
import com.galrotra.ui.compose.theme.Grey50 as grey50
import com.galrotra.ui.compose.theme.Grey80 as grey80
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.components.selection.YSRadioButton
import com.galrotra.yellowstone.ui.components.selection.YSRadioButtonState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun PickYourPlanProductCard(
    data: ProductCardData,
    listener: PurchaseSelectionListener?,
    @DrawableRes backgroundRes: Int = PurchaseR.drawable.purchase_card_bg,
    onOptionSelected: (ProductStoreInfo) -> Unit = {}
) {
    // The first item uses white text because its header sits on a darkened image or on `grey100`;
    // every other item uses the theme's primary text color on `surfacePrimary`.
    val textColor = if (data.isFirstItem) baseWhite else YellowstoneTheme.colors.textPrimary
    val radius100 = YellowstoneTheme.radii.radius100
    // This is a `var` so the first-item branches below can extend it. Only the top corners are
    // rounded here; the outer `Column` rounds the bottom corners, so the header and footer read as
    // one rounded card.
    var contentModifier =
        Modifier
            .clip(RoundedCornerShape(topStart = radius100, topEnd = radius100))
            .background(YellowstoneTheme.colors.surfacePrimary)
            .fillMaxWidth()
            .wrapContentHeight()
    // The image is drawn over the `surfacePrimary` background set above. `FillBounds` stretches it
    // to the header's size whatever its aspect ratio, and the `Darken` tint keeps the white text
    // readable.
    if (data.isFirstItem && data.showCardBackgroundImage) {
        contentModifier = contentModifier.paint(
            painter = painterResource(backgroundRes),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(
                colorResource(R.color.purchase_card_first_product_lower_bg_tint),
                BlendMode.Darken,
            ),
        )
    } else if (data.isFirstItem) {
        // With no image, the first item still gets a grey background, so its white text keeps
        // contrast.
        contentModifier = contentModifier.background(grey100)
    }
    Column(
        modifier =
            Modifier.clip(
                RoundedCornerShape(bottomEnd = radius100, bottomStart = radius100)
            )
    ) {
        // `spacedBy` with `Alignment.Bottom` puts a fixed gap between children and packs them
        // toward the bottom if the header is given more height than they need. Only the start edge
        // gets padding.
        Column(
            modifier = contentModifier
                .padding(start = YellowstoneTheme.spacing.spacing150),
            verticalArrangement = Arrangement.spacedBy(
                space = YellowstoneTheme.spacing.spacing200,
                alignment = Alignment.Bottom,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            PickYourPlanProductTitle(
                title = data.product.name,
                color = textColor,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )

            // Draws one checkmark row per string, in list order. An empty list leaves only the
            // title and the spacer.
            data.product.additionalInfo.forEach {
                PickYourPlanItemBenefit(it, color = textColor)
            }
            // A `Spacer` with padding on all sides takes twice `spacing100` in each direction,
            // which adds a gap below the last benefit.
            Spacer(Modifier.padding(YellowstoneTheme.spacing.spacing100))
        }

        // The footer reads the product, the chosen option and the feature flags directly from
        // `data`; only the text color is computed in this function.
        PickYourPlanPurchaseOptions(
            product = data.product,
            buttonText = data.buttonText,
            tAndCFixEnabled = data.tAndCFixEnabled,
            color = textColor,
            selectedOption = data.selectedOption,
            isFirstItem = data.isFirstItem,
            listener = listener,
            onOptionSelected = onOptionSelected,
            stripePurchaseEnabled = data.stripePurchaseEnabled,
        )
    }
}

/**
 * `clickable` comes after `padding` in the chain, so only the area inside the padding responds to
 * taps, while the row still fills the width.
 */
@Composable
fun LegacyNativePurchaseTextButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(YellowstoneTheme.spacing.spacing150)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(PurchaseR.string.stripe_purchase_button),
            color = YellowstoneTheme.colors.textDim,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textBody2,
        )
        Spacer(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing50))
        // The chevron is decorative, so it has no content description and the text alone is
        // announced.
        Icon(
            painter = painterResource(UiR.drawable.ic_onx_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}

/**
 * Draws nothing when `formatIntroPriceForTerm` returns null, meaning there is no intro price.
 * Otherwise it shows the regular price-per-term with a strike-through, followed by the intro
 * price-per-term in the same style.
 */
@Composable
fun PickYourPlanCardIntroPrice(storeInfo: ProductStoreInfo, color: Color) {
    formatIntroPriceForTerm(storeInfo)?.let { introPriceText ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing25),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = formatPriceForTerm(storeInfo),
                color = color,
                style = YellowstoneTheme.typography.textTitle5,
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Start,
            )
            Text(
                text = introPriceText,
                color = color,
                style = YellowstoneTheme.typography.textTitle5,
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Composable
fun PickYourPlanItemBenefit(benefitDescription: String, color: Color) {
    // The icon, a small spacer and the text sit in one row, centered vertically, so a benefit that
    // wraps onto several lines keeps its checkmark centered beside it.
    Row(
        modifier =
            Modifier
                .wrapContentHeight()
                .padding(horizontal = YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        YSIcon(R.drawable.ic_checkmark2, iconColor = color)
        Spacer(modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing50))
        Text(
            text = benefitDescription,
            modifier =
                Modifier
                    .background(Color.Transparent)
                    .padding(
                        horizontal = YellowstoneTheme.spacing.spacing50,
                        vertical = YellowstoneTheme.spacing.spacing25,
                    ),
            color = color,
            style = YellowstoneTheme.typography.textSubtitle2,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * This overload takes the whole list and picks a layout from its size. With two or more entries it
 * draws a radio list; with one or zero it goes to `SingleItemPrice`, which draws nothing for an
 * empty list.
 */
@Composable
fun PickYourPlanPrice(
    storeInfos: List<ProductStoreInfo>,
    isFirstItem: Boolean,
    color: Color,
    selectedOption: ProductStoreInfo,
    tAndCFixEnabled: Boolean,
    onOptionSelected: (ProductStoreInfo) -> Unit,
    listener: PurchaseSelectionListener? = null,
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (storeInfos.size > 1) {
            PriceRadioOptions(
                storeInfos,
                isFirstItem,
                color,
                selectedOption,
                tAndCFixEnabled,
                onOptionSelected,
                listener,
            )
        } else {
            SingleItemPrice(storeInfos, color, tAndCFixEnabled)
        }
    }
}

@Composable
fun PickYourPlanPurchaseOptions(
    product: Product,
    buttonText: String?,
    tAndCFixEnabled: Boolean,
    color: Color,
    selectedOption: ProductStoreInfo,
    isFirstItem: Boolean,
    listener: PurchaseSelectionListener?,
    onOptionSelected: (ProductStoreInfo) -> Unit,
    stripePurchaseEnabled: Boolean = false,
) {
    // The footer background depends only on whether this is the first card, so it contrasts with
    // that card's header.
    val bgColor =
        if (isFirstItem) YellowstoneTheme.colors.surfaceConstantSecondary else YellowstoneTheme.colors.surfaceSecondary

    // There is no end padding, because the button adds its own horizontal padding. `SpaceBetween`
    // pushes the price column to the start and the button to the end.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(bgColor)
                .padding(
                    start = YellowstoneTheme.spacing.spacing100,
                    top = YellowstoneTheme.spacing.spacing150,
                    bottom = YellowstoneTheme.spacing.spacing150,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The free-trial line reads only the first store info, even when there are several
            // options.
            PickYourPlanFreeTrial(product.storeInfos, color)
            PickYourPlanPrice(
                product.storeInfos,
                isFirstItem,
                color,
                selectedOption,
                tAndCFixEnabled,
                onOptionSelected,
                listener,
            )
        }
        // The button gets `selectedOption` rather than the first store info, so a purchase applies
        // to whichever radio option is currently chosen.
        PickYourPlanChooseButton(
            buttonText,
            listener,
            selectedOption,
            stripePurchaseEnabled,
        )
    }
}

/**
 * Stacks an optional discount line, the price and an optional recurring-price note for one store
 * info.
 */
@Composable
fun PriceColumn(product: ProductStoreInfo, color: Color, tAndCFixEnabled: Boolean) {
    Column(
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing25),
        horizontalAlignment = Alignment.Start,
    ) {
        // The percentage is shown only when `getDiscountPercentage` returns non-null, and the
        // value is passed as the format argument of `price_percent_off`.
        product.getDiscountPercentage()?.let {
            Text(
                text = stringResource(R.string.price_percent_off, it),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textSubtitle3,
            )
        }

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Calls the single-info `PickYourPlanPrice` overload, which chooses between intro and
            // standard price.
            PickYourPlanPrice(product, color)
        }
        // A promo product always shows the recurring explanation; any other product shows it only
        // when `tAndCFixEnabled` is on.
        if (tAndCFixEnabled || product.isPromoProduct()) {
            PickYourPlanRecurringPriceExplanation(product, color)
        }
    }
}

@Composable
fun PriceRadioOptions(
    storeInfos: List<ProductStoreInfo>,
    isFirstItem: Boolean,
    color: Color,
    selectedOption: ProductStoreInfo,
    tAndCFixEnabled: Boolean,
    onOptionSelected: (ProductStoreInfo) -> Unit,
    listener: PurchaseSelectionListener? = null,
) {
    // Each store info gets its own padded column, in list order, with an optional label above its
    // radio row.
    storeInfos.forEach { product ->
        Column(
            modifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing100,
                vertical = YellowstoneTheme.spacing.spacing50,
            ),
            verticalArrangement = Arrangement.spacedBy(
                YellowstoneTheme.spacing.spacing50,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // `labelText` is turned into an `Int` and used as a string resource id, so it must
            // hold a resource id in numeric form for `stringResource` to resolve it.
            product.labelText?.let {
                Text(
                    text = stringResource(it.toInt()),
                    color = grey50,
                    style = YellowstoneTheme.typography.textSubtitle3,
                )
            }
            ProductRadioButtonAndText(
                product,
                isFirstItem,
                color,
                selectedOption,
                tAndCFixEnabled,
                onOptionSelected,
                listener,
            )
        }
    }
}

@Composable
fun ProductRadioButtonAndText(
    product: ProductStoreInfo,
    isFirstItem: Boolean,
    color: Color,
    selectedOption: ProductStoreInfo,
    tAndCFixEnabled: Boolean,
    onOptionSelected: (ProductStoreInfo) -> Unit,
    listener: PurchaseSelectionListener? = null,
) {
    // Selection is decided by `==` against `selectedOption`, so it depends on how
    // `ProductStoreInfo` defines equality.
    val isSelected = product == selectedOption
    val backgroundColor = if (isFirstItem) grey80 else YellowstoneTheme.colors.surfacePrimary

    // Tapping anywhere on the row first reports the option to the caller and then records it as
    // the listener's selected SKU, tagged with the vertical from `handleVerticalSpecificBehavior`;
    // it never starts a purchase.
    val contentModifier =
        Modifier
            .wrapContentSize()
            .selectable(
                selected = isSelected,
                onClick = {
                    onOptionSelected(product)
                    val vertical = handleVerticalSpecificBehavior(
                        { Subscription.Vertical.Hunt },
                        { Subscription.Vertical.Offroad },
                        { Subscription.Vertical.Backcountry },
                        { Subscription.Vertical.Fish },
                    )
                    listener?.setSelectedSku(
                        BasePurchaseData.fromProductStoreInfo(
                            product,
                            vertical = vertical,
                        ),
                    )
                },
            )
            .heightIn(min = 48.dp)
            .then(if (isSelected) {
                // Only the selected row gets the rounded background and inner padding, so rows
                // change size when the selection changes. The background comes before the padding,
                // so it fills the padded area.
                Modifier
                    .background(
                        backgroundColor,
                        RoundedCornerShape(YellowstoneTheme.radii.radius400),
                    )
                    .padding(
                        start = YellowstoneTheme.spacing.spacing100,
                        top = YellowstoneTheme.spacing.spacing100,
                        end = YellowstoneTheme.spacing.spacing200,
                        bottom = YellowstoneTheme.spacing.spacing100,
                    )
            } else Modifier)
    Row(
        modifier = contentModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The radio button's own `onClick` calls only `onOptionSelected` and not the listener;
        // taps on the rest of the row go through `selectable` above.
        YSRadioButton(
            modifier = Modifier.padding(bottom = 0.dp),
            state = if (isSelected) YSRadioButtonState.SELECTED else YSRadioButtonState.UNSELECTED,
            onClick = { onOptionSelected(product) },
        )
        PriceColumn(product, color, tAndCFixEnabled)
    }
}

/**
 * Only the first entry is shown. Its label uses the card's text color in a larger title style,
 * while the radio-list labels use `grey50`.
 */
@Composable
fun SingleItemPrice(storeInfos: List<ProductStoreInfo>, color: Color, tAndCFixEnabled: Boolean) {
    storeInfos.firstOrNull()?.let { product ->
        Column(
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing100),
            verticalArrangement = Arrangement.spacedBy(
                YellowstoneTheme.spacing.spacing100,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            product.labelText?.let {
                Text(
                    text = stringResource(it.toInt()),
                    color = color,
                    style = YellowstoneTheme.typography.textTitle3,
                )
            }
            PriceColumn(product, color, tAndCFixEnabled)
        }
    }
}

@Composable
fun PickYourPlanChooseButton(
    buttonText: String?,
    listener: PurchaseSelectionListener?,
    info: ProductStoreInfo,
    stripePurchaseEnabled: Boolean = false,
) {
    // The URL is read when the button is composed, and the click lambda uses that captured value.
    val stripePurchaseURL = info.stripePurchaseURL
    YSButtonPrimary(
        modifier =
            Modifier
                .wrapContentSize()
                .heightIn(min = 55.dp)
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                    vertical = YellowstoneTheme.spacing.spacing100,
                ),
        size = YSButtonSize.SMALL,
        style = YSButtonStyle.INLINE,
        text = buttonText ?: stringResource(PurchaseR.string.get_membership_choose_button),
        state = YSButtonState.ENABLED,
        onClick = {
            val vertical = handleVerticalSpecificBehavior(
                { Subscription.Vertical.Hunt },
                { Subscription.Vertical.Offroad },
                { Subscription.Vertical.Backcountry },
                { Subscription.Vertical.Fish },
            )
            if (stripePurchaseEnabled && stripePurchaseURL != null && stripePurchaseURL.isNotBlank()) {
                listener?.setSelectedSku(
                    BasePurchaseData.fromProductStoreInfo(
                        info,
                        vertical = vertical,
                    ),
                )
                listener?.onStripePurchaseSelected(stripePurchaseURL)
            } else {
                listener?.setSelectedSkuAndPurchase(
                    BasePurchaseData.fromProductStoreInfo(
                        info,
                        vertical = vertical,
                    ),
                )
            }
        },
    )
}

@Composable
fun PickYourPlanRecurringPriceExplanation(storeInfo: ProductStoreInfo, color: Color) {
    // A null or unlisted term comes back as the yearly wording; see `getLongTermDisplayString`.
    val longTermDisplayString = getLongTermDisplayString(storeInfo.term)
    // For a promo product, the note pairs the term wording with `storeInfo.price`, the regular
    // price, rather than the intro price. Other products get the generic charge-and-cancel
    // wording, with the term only.
    if (storeInfo.isPromoProduct()) {
        Text(
            text = stringResource(
                R.string.promotional_offer_recurring_price,
                longTermDisplayString,
                storeInfo.price,
            ),
            color = color,
            style = YellowstoneTheme.typography.textMetadata1,
        )
    } else {
        Text(
            text = stringResource(R.string.purchase_card_charge_and_cancel, longTermDisplayString),
            color = color,
            style = YellowstoneTheme.typography.textMetadata1,
        )
    }
}

@Composable
fun PickYourPlanFreeTrial(storeInfos: List<ProductStoreInfo>, color: Color) {
    // Reads the trial period from the first store info only. Nothing is drawn when there is no
    // first entry, when it has no trial period, or when `getFreeTrialText` returns null.
    storeInfos.firstOrNull()?.freeTrialPeriod?.let { freeTrial ->
        val freeTrialText = getFreeTrialText(freeTrial)
        freeTrialText?.let {
            Text(text = it, color = color, style = YellowstoneTheme.typography.textTitle4)
        }
    }
}

@Composable
fun PickYourPlanProductTitle(title: String, color: Color, modifier: Modifier = Modifier) {
    // The caller's `modifier` comes first, so its alignment applies before this text's padding and
    // fill. The text always starts at the leading edge.
    Text(
        text = title,
        modifier =
            modifier
                .padding(
                    start = YellowstoneTheme.spacing.spacing100,
                    top = YellowstoneTheme.spacing.spacing200,
                ).background(Color.Transparent)
                .wrapContentHeight()
                .fillMaxWidth(),
        color = color,
        textAlign = TextAlign.Start,
        style = YellowstoneTheme.typography.textTitle2,
    )
}

/**
 * This overload handles a single store info. Promo products go to the intro-price layout; if such
 * a product has no `introPrice`, that layout draws nothing, so no price text appears.
 */
@Composable
fun PickYourPlanPrice(info: ProductStoreInfo, color: Color) {
    if (info.isPromoProduct()) {
        PickYourPlanCardIntroPrice(info, color)
    } else {
        PickYourPlanCardStandardPrice(info, color)
    }
}

@Composable
fun PickYourPlanCardStandardPrice(info: ProductStoreInfo, color: Color) {
    Text(
        text = formatPriceForTerm(info),
        color = color,
        style = YellowstoneTheme.typography.textTitle5,
        textAlign = TextAlign.Start,
    )
}

@Composable
fun formatPriceForTerm(productStoreInfo: ProductStoreInfo): String =
    stringResource(
        R.string.price_per_duration,
        productStoreInfo.price,
        stringResource(getTermDisplayString(productStoreInfo.term)),
    )

/**
 * Returns null when there is no intro price, and callers use that null to skip the intro layout.
 * Otherwise it has the same format as `formatPriceForTerm`, with `introPrice` in place of `price`.
 */
@Composable
fun formatIntroPriceForTerm(productStoreInfo: ProductStoreInfo): String? =
    productStoreInfo.introPrice?.let { introPrice ->
        stringResource(
            R.string.price_per_duration,
            introPrice,
            stringResource(getTermDisplayString(productStoreInfo.term)),
        )
    }

/**
 * Returns the long term wording as a resolved string. A null term, or any term not listed, such as
 * a hypothetical weekly value, falls to the yearly wording.
 */
@Composable
fun getLongTermDisplayString(term: ProductTerm?) =
    when (term) {
        ProductTerm.MINUTE -> stringResource(R.string.purchase_card_minutely)
        ProductTerm.DAY -> stringResource(R.string.purchase_card_daily)
        ProductTerm.MONTHLY -> stringResource(R.string.purchase_card_monthly)
        ProductTerm.YEARLY -> stringResource(R.string.purchase_card_yearly)
        else -> stringResource(R.string.purchase_card_yearly)
    }

/**
 * Returns a string resource id rather than text, so it needs no composition; both callers resolve
 * it with `stringResource`. Any term not listed maps to the year abbreviation.
 */
fun getTermDisplayString(term: ProductTerm) =
    when (term) {
        ProductTerm.MINUTE -> R.string.purchase_card_minute_abbreviated
        ProductTerm.DAY -> R.string.purchase_card_day_abbreviated
        ProductTerm.MONTHLY -> R.string.purchase_card_month_abbreviated
        ProductTerm.YEARLY -> R.string.purchase_card_year_abbreviated
        else -> R.string.purchase_card_year_abbreviated
    }
