/*
 * Registers the tables and query models of the main database with DBFlow and reports that
 * database's class, name and version. The constructor hands each table adapter, then each query
 * adapter, to the holder as this definition's own. The three getters read MainDatabase's
 * constants, so the annotated object and this definition cannot drift apart. DBFlow builds this
 * definition from the holder, and the adapters read the definition back through the reference each
 * one receives.
 */
package com.galrotra.galrotra;

import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table;
import com.galrotra.galrotra.collections.ContentCollectionModel_Table;
import com.galrotra.galrotra.data.tables.dbflow.UserSubscriptionTable_Table;
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers_Table;
import com.galrotra.galrotra.layers.data.CollectionInfo_Table;
import com.galrotra.galrotra.layers.data.CollectionModel_SortableLayer_QueryTable;
import com.galrotra.galrotra.layers.data.CollectionModel_Table;
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table;
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table;
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table;
import com.galrotra.galrotra.layers.data.LayerGroupModel_Table;
import com.galrotra.galrotra.layers.data.LayerModel_Table;
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table;
import com.galrotra.galrotra.markups.ExistingWaypointIcon_QueryTable;
import com.galrotra.galrotra.markups.MarkupDatabaseModel_Table;
import com.galrotra.galrotra.markups.MarkupFullGeoJsonModel_QueryTable;
import com.galrotra.galrotra.markups.MarkupIconColor_QueryTable;
import com.galrotra.galrotra.markups.MarkupTypeCount_QueryTable;
import com.galrotra.galrotra.markups.geometry.MarkupGeometryModel_Table;
import com.galrotra.galrotra.markups.operations.OperationModel_Table;
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table;
import com.galrotra.galrotra.markups.photos.PhotoModel_Table;
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin_Table;
import com.galrotra.galrotra.people.OtherAccountInfo_Table;
import com.galrotra.galrotra.tracks.Trackpoint_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Written out in the form of DBFlow's generated database definition: the tables of
 * {@link MainDatabase}, created in this order, and its query models.
 */
public final class MainDatabaseMainDatabase_Database extends DatabaseDefinition {
  /**
   * Every adapter gets this definition and is added together with the holder. The first ten table
   * constructors also take the holder itself, while the later ones take only the definition.
   */
  public MainDatabaseMainDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new MarkupDatabaseModel_Table(holder, this), holder);
    addModelAdapter(new MarkupGeometryModel_Table(holder, this), holder);
    addModelAdapter(new PhotoModel_Table(holder, this), holder);
    addModelAdapter(new OperationModel_Table(holder, this), holder);
    addModelAdapter(new PhotoMarkupJoin_Table(holder, this), holder);
    addModelAdapter(new PhotoOperationJoin_Table(holder, this), holder);
    addModelAdapter(new ContentCollectionModel_Table(holder, this), holder);
    addModelAdapter(new ContentCollectionMarkupJoin_Table(holder, this), holder);
    addModelAdapter(new Trackpoint_Table(holder, this), holder);
    addModelAdapter(new UserSubscriptionTable_Table(holder, this), holder);
    // From here the table adapters are built from the definition alone. Their registration still
    // passes the holder, the same as the ones above.
    addModelAdapter(new CollectionModel_Table(this), holder);
    addModelAdapter(new CollectionInfo_Table(this), holder);
    addModelAdapter(new CollectionDownloadingLayers_Table(this), holder);
    addModelAdapter(new LayerModel_Table(this), holder);
    addModelAdapter(new LayerGroupModel_Table(this), holder);
    addModelAdapter(new LayerCollectionJoin_Table(this), holder);
    addModelAdapter(new LayerGroupCollectionJoin_Table(this), holder);
    addModelAdapter(new LayerGroupLayerJoin_Table(this), holder);
    addModelAdapter(new MyLayersCollectionLayerPair_Table(this), holder);
    addModelAdapter(new OtherAccountInfo_Table(this), holder);
    // Query models describe the rows of a query rather than a table of their own. For that reason
    // they go through addQueryModelAdapter instead of addModelAdapter, and they come after all the
    // tables.
    addQueryModelAdapter(new MarkupTypeCount_QueryTable(this), holder);
    addQueryModelAdapter(new MarkupIconColor_QueryTable(this), holder);
    addQueryModelAdapter(new MarkupFullGeoJsonModel_QueryTable(this), holder);
    addQueryModelAdapter(new ExistingWaypointIcon_QueryTable(this), holder);
    addQueryModelAdapter(new CollectionModel_SortableLayer_QueryTable(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Points DBFlow back to the annotated MainDatabase object that this definition stands for.
    return MainDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // Taken from MainDatabase.NAME rather than written out here. Renaming the constant there
    // renames the database this definition reports.
    return MainDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    // Version 1 comes from MainDatabase.VERSION. Raising that constant is the only way to change
    // the version this definition reports to DBFlow.
    return MainDatabase.VERSION;
  }
}
