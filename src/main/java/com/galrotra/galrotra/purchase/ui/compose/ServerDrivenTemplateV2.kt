/*
 * Repeats the preview set for ServerDrivenTemplateV2, which takes storeData plus a single
 * positional null. Each preview passes a V2 template variant to the preview-data helpers.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.R as YellowstoneR
import com.galrotra.yellowstone.ui.components.icon.YSIcon

/**
 * A file-private copy of the close icon, which avoids a clash with the identically named lambda in
 * ServerDrivenTemplate.kt.
 */
private val closeIconLambda: @Composable () -> Unit = {
    YSIcon(
        iconRes = YellowstoneR.drawable.ic_button_close,
        contentDescription = stringResource(id = R.string.common_close),
    )
}

@Preview(showBackground = true)
@Composable
private fun TemplateOneWithoutTrialPreview() {
    // Unlike the ServerDrivenTemplate preview of pickYourPlanData, this one passes a template
    // explicitly.
    ServerDrivenTemplateV2(
        storeData = ServerDrivenTemplatePreviewData.pickYourPlanData(PurchaseTemplate.AutosubscribeBaseV2()),
        null,
    )
}

@Preview
@Composable
private fun TemplateTwoOnboardingAutoSubBasePreview() {
    ServerDrivenTemplateV2(
        storeData = ServerDrivenTemplatePreviewData.onboardingData(PurchaseTemplate.AutosubscribeBaseV2()),
        null,
    )
}

@Preview
@Composable
private fun TemplateTwoOnboardingAutoSubPreview() {
    // The true argument is the only difference from the preceding preview.
    ServerDrivenTemplateV2(
        storeData = ServerDrivenTemplatePreviewData.onboardingData(PurchaseTemplate.AutosubscribeBaseV2(), true),
        null,
    )
}

@Preview
@Composable
private fun TemplateTwoOnboardingStandardBasePreview() {
    // StandardBaseV2 covers the template family that is not auto-subscribe.
    ServerDrivenTemplateV2(
        storeData = ServerDrivenTemplatePreviewData.onboardingData(PurchaseTemplate.StandardBaseV2()),
        null,
    )
}
