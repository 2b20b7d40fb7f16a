package com.galrotra.data.featureaccess

/**
 * Super interface for all feature access data classes.
 */
interface FeatureAccessData
