/*
 * The three kinds of local expert sub-rating an OverviewSubRatingDisplay can carry.
 */
package com.galrotra.galrotra.featurequery.overview.compose

enum class OverviewSubRatingType { SOLITUDE, DIFFICULTY, COMPLEXITY }
