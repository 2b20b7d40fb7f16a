/*
 * Provides Android Studio previews of ServerDrivenTemplate, each feeding it canned store data from
 * ServerDrivenTemplatePreviewData. The previews differ only in the template variant and an extra
 * flag passed to onboardingData. Every preview passes null and true as the two positional
 * arguments after storeData.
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
 * Private top-level declarations are file-scoped, so this lambda does not clash with the
 * identically named ones in sibling files.
 */
private val closeIconLambda: @Composable () -> Unit = {
    YSIcon(
        iconRes = YellowstoneR.drawable.ic_button_close,
        contentDescription = stringResource(id = R.string.common_close),
    )
}

/**
 * Only this preview sets showBackground, which draws a background behind the rendered composable.
 */
@Preview(showBackground = true)
@Composable
private fun TemplateOneWithoutTrialPreview() {
    // Kotlin accepts these positional arguments after the named storeData only because storeData
    // sits in its own declared position.
    ServerDrivenTemplate(
        storeData = ServerDrivenTemplatePreviewData.pickYourPlanData(),
        null,
        true,
    )
}

@Preview
@Composable
private fun TemplateTwoOnboardingPreview() {
    ServerDrivenTemplate(
        storeData = ServerDrivenTemplatePreviewData.onboardingData(),
        null,
        true,
    )
}

@Preview
@Composable
private fun TemplateTwoOnboardingAutoSubBasePreview() {
    // Passing AutosubscribeBase to onboardingData picks the variant, whereas the preview above
    // omits it and gets the helper's default.
    ServerDrivenTemplate(
        storeData = ServerDrivenTemplatePreviewData.onboardingData(PurchaseTemplate.AutosubscribeBase()),
        null,
        true,
    )
}

@Preview
@Composable
private fun TemplateTwoOnboardingAutoSubPreview() {
    // The extra true passed to onboardingData is the only difference from the auto-subscribe base
    // preview above.
    ServerDrivenTemplate(
        storeData = ServerDrivenTemplatePreviewData.onboardingData(PurchaseTemplate.AutosubscribeBase(), true),
        null,
        true,
    )
}

@Preview
@Composable
private fun TemplateTwoOnboardingStandardBasePreview() {
    // Uses StandardBase in place of AutosubscribeBase to preview the other template family.
    ServerDrivenTemplate(
        storeData = ServerDrivenTemplatePreviewData.onboardingData(PurchaseTemplate.StandardBase()),
        null,
        true,
    )
}
