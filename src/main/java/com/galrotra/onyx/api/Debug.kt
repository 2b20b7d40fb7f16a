/*
 * Per-map debug handle holding a map id, adding no members.
 */
package com.galrotra.onyx.api

class Debug(val mapId: Int) : IDebug
