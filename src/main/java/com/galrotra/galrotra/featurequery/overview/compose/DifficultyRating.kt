package com.galrotra.galrotra.featurequery.overview.compose

enum class DifficultyRating { EASY, MODERATE, DIFFICULT, EXTREME }
