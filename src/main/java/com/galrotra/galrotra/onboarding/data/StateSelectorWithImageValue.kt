package com.galrotra.galrotra.onboarding.data

/**
 * The Split config of the state selector with image, read through Moshi.
 */
class StateSelectorWithImageValue
