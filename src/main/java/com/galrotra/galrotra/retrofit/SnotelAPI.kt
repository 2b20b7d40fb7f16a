package com.galrotra.galrotra.retrofit

/**
 * Snow telemetry API (weather_v3_url), built by XgpsApiModule with Moshi. No call of it is left in
 * the app.
 */
interface SnotelAPI
