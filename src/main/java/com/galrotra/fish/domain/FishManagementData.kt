package com.galrotra.fish.domain

/**
 * Management data: length survey history and stocking history.
 */
data class FishManagementData(
    val surveyHistory: List<FishLengthSurvey>,
    val stockingHistory: List<FishStockingTimeSeries>,
)
