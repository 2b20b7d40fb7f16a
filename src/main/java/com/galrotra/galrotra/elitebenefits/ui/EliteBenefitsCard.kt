package com.galrotra.galrotra.elitebenefits.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The elite benefits screen's content: its title, the header, then each partner brand's benefit between dividers. */
@Composable
fun EliteBenefitsCard(display: EliteBenefitsDisplay, listener: EliteBenefitsHeaderClickListener) {
    LazyColumn {
        item { Text(stringResource(display.title), Modifier.padding(16.dp)) }
        item { BenefitItemsHeader(display.eliteBenefitsHeaderDisplay, listener, display.showHRT) }
        items(display.eliteBenefitsBrandsDisplay.brandsData) { brand ->
            this.eliteBenefitsDividerItem()
            Column(Modifier.padding(16.dp)) {
                Text(brand.title)
                Text(brand.body)
            }
        }
    }
}

/** What the previews show: an Elite member's screen, online, with one brand and the HRT row. */
internal val eliteBenefitsPreviewDisplay = EliteBenefitsDisplay(
    title = com.galrotra.galrotra.R.string.elite_benefits_header_title,
    hasConnection = true,
    shouldShowFooterButton = false,
    eliteBenefitsHeaderDisplay = HeaderContentDisplay(),
    eliteBenefitsBrandsDisplay = EliteBenefitsBrandsDisplay(listOf(EliteBenefitsItemDisplay("Brand", "A partner's saving"))),
    webviewDisplay = null,
    eliteBenefitsFooterDisplay = EliteBenefitsFooterDisplay(isEliteMember = true),
    showHRT = true,
)

/** The previews' listener: tapping does nothing there. */
internal val eliteBenefitsPreviewListener = object : EliteBenefitsHeaderClickListener {
    override fun onHRTClicked() = Unit
}
