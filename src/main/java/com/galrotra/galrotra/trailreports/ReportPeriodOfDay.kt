package com.galrotra.galrotra.trailreports

import androidx.annotation.StringRes
import com.galrotra.ui.compose.customcomposables.StringResourceDropdownMenuItem

/** The time of day a report was made, offered in the form's dropdown; the names are the supergraph's. A name this client does not know reads as null. */
enum class ReportPeriodOfDay(@StringRes override val label: Int) : StringResourceDropdownMenuItem {
    ;

    companion object {
        fun safeValueFromString(name: String?): ReportPeriodOfDay? = entries.firstOrNull { it.name == name }
    }
}
