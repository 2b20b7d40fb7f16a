package com.galrotra.galrotra.retrofit

/**
 * Elite benefits API (elite_benefits_url with "v1"), built by EliteBenefitsAPIModule with Moshi. No
 * call of it is left in the app.
 */
interface EliteBenefitsAPI
