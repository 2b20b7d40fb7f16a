package com.galrotra.galrotra.trailreports

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.ui.compose.customcomposables.buttons.SelectorItemType

/** Which choice of the add-report form a selector row makes. */
enum class AddTrailReportSelectorType {
    ACCESS,
}

/** One choice of a selector row: its id (what is reported), its label and its icon. */
data class ReportSelectableItemDisplay(
    val id: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
)

/** A selector row of the add-report form: its choices, how they are drawn and how wide each is. */
data class ReportSelectorDisplay(
    val trailSelectorType: AddTrailReportSelectorType,
    val selectableItems: List<ReportSelectableItemDisplay>,
    val selectorItemType: SelectorItemType,
    val selectorWeight: Float,
)
