package com.galrotra.search.network

/** The map style's symbol service (R.string.carto_symbols_api_url); nothing in the app asks it yet. */
interface CartoSymbolsApi
