// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.structure

import com.raizlabs.android.dbflow.config.DatabaseDefinition

/** Adapter of a query model: a class that only receives rows of custom queries. */
abstract class QueryModelAdapter<TModel>(databaseDefinition: DatabaseDefinition) : InstanceAdapter<TModel>(databaseDefinition)
