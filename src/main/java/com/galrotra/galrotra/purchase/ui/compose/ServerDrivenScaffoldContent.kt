/*
 * Holds every argument of the server-driven product list as constructor fields and acts as a
 * composable lambda that takes padding, a composer and change flags, so a scaffold can call it
 * with its content padding. Each call records whether the padding changed, may skip the whole
 * group, and otherwise runs the list between trace events with the current footer height.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp

import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.ProductStoreInfo
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener

/**
 * Sets up the content of the Server Driven purchase screens.
 */
class ServerDrivenScaffoldContent(
    val data: ServerDrivenTemplateData,
    val purchaseTemplate: PurchaseTemplate,
    val productList: List<Product>,
    val subtitle: String?,
    val title: String?,
    val selectedOption: ProductStoreInfo,
    val onOptionSelected: (ProductStoreInfo) -> Unit,
    val listener: PurchaseSelectionListener,
    val nestedScrollConnection: NestedScrollConnection,
    val seeMorePlans: Boolean,
    val footerHeightDelegate: MutableState<Dp>
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // Zero in bits 1–2 means the caller gave no change information for paddingValues, so the
        // composer is asked: 4 marks it changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        // Skips only for unchanged padding while the composer is skipping. For example, changed 0
        // with unchanged padding becomes 2, and 2 and 0x13 is 2, not 0x12, so it still recomposes.
        if ((changed and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // The event starts only after the skip check, so the early return never leaves an
            // event open, and the end call below uses the same guard.
            traceEventStart(352081523, changed, -1, "com.galrotra.galrotra.purchase.ui.compose.ServerDrivenScaffold.<anonymous>.<anonymous> (ServerDrivenTemplate.kt:161)")
        }

        // Reading footerHeightDelegate.value here makes a new footer height recompose this call.
        // For example, changed 4 becomes 0x20000000 after the shift.
        ServerDrivenProductList(
            data = data,
            purchaseTemplate = purchaseTemplate,
            productList = productList,
            subtitle = subtitle,
            seeMorePlans = seeMorePlans,
            title = title,
            selectedOption = selectedOption,
            onOptionSelected = onOptionSelected,
            selectionListener = listener,
            nestedScrollConnection = nestedScrollConnection,
            paddingValues = paddingValues,
            footerHeight = footerHeightDelegate.value,
            composer = composer,
            // moves the paddingValues change bits into that argument's slot
            changed = changed shl 27 and 0x70000000
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
