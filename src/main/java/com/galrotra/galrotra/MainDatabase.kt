package com.galrotra.galrotra

import com.raizlabs.android.dbflow.annotation.Database

/** The app's DBFlow database ("MainDatabase.db"): legacy markups, folders, photos and layer tables. */
@Database(name = MainDatabase.NAME, version = MainDatabase.VERSION)
object MainDatabase {
    const val NAME = "MainDatabase"
    const val VERSION = 1
}
