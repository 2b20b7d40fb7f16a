package com.galrotra.data.purchase.impl.config

import kotlinx.serialization.Serializable

/**
 * The legacy Pick Your Plan screen's remote configuration (the "gd_android_pyp_legacy_config"
 * feature gate's JSON). Its presence turns the configured screen on; no field of it is read yet.
 */
@Serializable
class PYPLegacyScreenConfig
