package com.galrotra.data.purchase.impl.config

/**
 * How a purchase card breaks its price down: as a monthly price or as a percentage saved.
 */
enum class BreakdownTreatment { MONTHLY, PERCENTAGE }
