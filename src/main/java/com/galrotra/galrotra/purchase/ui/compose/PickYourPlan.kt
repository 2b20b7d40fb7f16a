/*
 * Holds reusable composable slot content and one immutable bundle of the values a plan-selection
 * screen needs. The three lambdas are built once at file load and only run when a composable that
 * receives them as a slot calls them. Their stringResource and theme reads therefore happen during
 * that caller's composition. PickYourPlan groups resource ids, purchase state, the current
 * selection and feature flags, with onDismissError as its only callback.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.R as YellowstoneR
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import androidx.annotation.StringRes
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState
import com.galrotra.data.purchase.impl.config.PYPLegacyScreenConfig
import com.galrotra.data.purchase.impl.config.PickYourPlanScreenConfig
import com.galrotra.galrotra.purchase.ui.viewmodel.BasePurchaseViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.CompareProductsViewModel

/**
 * Public, unlike the other two lambdas here: it renders the OK label uppercased in the brand
 * colour and sets no style, so the text falls back to whatever ambient text style the enclosing
 * slot provides.
 */
val okButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(com.galrotra.galrotra.R.string.ok_button).uppercase(),
        color = YellowstoneTheme.colors.brandPrimary,
    )
}

/**
 * Mixes two resource sets: the drawable comes from the YellowstoneR alias, while the content
 * description comes from the app's own R.
 */
private val closeIconLambda: @Composable () -> Unit = {
    YSIcon(
        iconRes = YellowstoneR.drawable.ic_button_close,
        contentDescription = stringResource(com.galrotra.galrotra.R.string.common_close),
    )
}

/**
 * Same label and colour as okButtonLambda, but textButton2 typography is set explicitly, so the
 * result does not depend on the surrounding style.
 */
private val okButtonStyledLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(com.galrotra.galrotra.R.string.ok_button).uppercase(),
        color = YellowstoneTheme.colors.brandPrimary,
        style = YellowstoneTheme.typography.textButton2,
    )
}

data class PickYourPlan (
    @StringRes val titleRes: Int,
    @StringRes val terms: Int,
    @StringRes val privacy: Int,
    val subtitle: String?,
    val productBenefits: CompareProductsViewModel.CompareBenefits,
    val state: PurchaseState<ProductsState>,
    val selectedProduct: BasePurchaseViewModel.SelectedProduct?,
    val tAndCFixEnabled: Boolean = false,
    val exitPypText: String? = null,
    val pypLegacyScreenConfig: PYPLegacyScreenConfig? = null,
    val screenConfig: PickYourPlanScreenConfig? = null,
    val loading: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    val stripePurchaseEnabled: Boolean = false,
    val onDismissError: () -> Unit
)
