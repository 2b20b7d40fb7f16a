/*
 * Which of the two star ratings a display stands for: the local expert's or the community's.
 */
package com.galrotra.galrotra.featurequery.overview.compose

enum class OverviewStarRatingType { LOCAL_EXPERT, COMMUNITY }
