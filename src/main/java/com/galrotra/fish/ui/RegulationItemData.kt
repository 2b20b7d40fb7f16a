package com.galrotra.fish.ui

/**
 * Data class representing a single regulation item with authority/source attribution information.
 * 
 * @property specialRegulationHeader The special regulation header text
 * @property specialRegulationSummary The special regulation summary text
 * @property authorityName The authority name to display attribution
 * @property stateName The state name to display attribution
 * @property logoUrl Optional URL for the authority/source/state logo image
 * @property logoFallbackRes Optional fallback drawable resource for the logo
 * @property regulationsUrl Optional URL to the source where regulations can be viewed
 * @property lastChecked Timestamp string of when regulations were checked
 * @property lastCheckedFormatRes Optional format string resource for the last checked text
 */
data class RegulationItemData(
    val specialRegulationHeader: String?,
    val specialRegulationSummary: String?,
    val authorityName: String?,
    val stateName: String?,
    val logoUrl: String?,
    val logoFallbackRes: Int?,
    val regulationsUrl: String?,
    val lastChecked: String?,
    val lastCheckedFormatRes: Int?,
)
