package com.galrotra.galrotra.purchase.ui.compose

import androidx.annotation.StringRes
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState
import com.galrotra.data.purchase.impl.config.PYPLegacyScreenConfig
import com.galrotra.data.purchase.impl.config.PickYourPlanScreenConfig
import com.galrotra.galrotra.purchase.ui.viewmodel.BasePurchaseViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.CompareProductsViewModel

/**
 * Optional fields default to null or false, so only the first seven and onDismissError must be
 * given. Data-class equality compares the onDismissError lambda by reference.
 */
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
