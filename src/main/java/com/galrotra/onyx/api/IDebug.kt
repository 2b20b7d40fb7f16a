/*
 * Memberless contract that Debug implements for a map id.
 */
package com.galrotra.onyx.api

interface IDebug
