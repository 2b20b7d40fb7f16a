package com.galrotra.galrotra.retrofit

/**
 * Tile server API (tileserver_url with "v1"), built by XgpsApiModule. No call of it is left in the
 * app.
 */
interface TileserverAPI
