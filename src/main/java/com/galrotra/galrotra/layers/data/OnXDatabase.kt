package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase

/** The layer library's tables name the app's DBFlow database [MainDatabase] under these two spellings. */
typealias OnXDatabase = MainDatabase

typealias OnxDatabase = MainDatabase
