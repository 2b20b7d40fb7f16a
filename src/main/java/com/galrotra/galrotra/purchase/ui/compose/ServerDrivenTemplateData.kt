package com.galrotra.galrotra.purchase.ui.compose

import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.galrotra.onboarding.compose.OnboardingAutoSubPageData

/**
 * Custom data passed to the server-driven purchase screens, one of:
 *
 * [OnboardingPageData]:
 *   * The [OnboardingAutoSubPageData]
 *   * The [PurchaseTemplate]
 *
 * [PickYourPlanData]:
 *   * The [PickYourPlan]
 *   * The [PurchaseTemplate]
 */
sealed class ServerDrivenTemplateData {
    /**
     * Each variant carries its own PurchaseTemplate next to its page-specific data, so consumers
     * must match on the variant first.
     */
    data class OnboardingPageData(
        val autoSubPageData: OnboardingAutoSubPageData,
        val purchaseTemplate: PurchaseTemplate,
    ) : ServerDrivenTemplateData()

    data class PickYourPlanData(
        val pickYourPlan: PickYourPlan,
        val purchaseTemplate: PurchaseTemplate,
    ) : ServerDrivenTemplateData()
}
