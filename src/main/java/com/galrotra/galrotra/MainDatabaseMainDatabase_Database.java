package com.galrotra.galrotra;

import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table;
import com.galrotra.galrotra.collections.ContentCollectionModel_Table;
import com.galrotra.galrotra.data.tables.dbflow.UserSubscriptionTable_Table;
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
import com.galrotra.galrotra.tracks.Trackpoint_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Written out in the form of DBFlow's generated database definition: the tables of
 * {@link MainDatabase}, created in this order, and its query models.
 */
public final class MainDatabaseMainDatabase_Database extends DatabaseDefinition {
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
    addQueryModelAdapter(new MarkupTypeCount_QueryTable(this), holder);
    addQueryModelAdapter(new MarkupIconColor_QueryTable(this), holder);
    addQueryModelAdapter(new MarkupFullGeoJsonModel_QueryTable(this), holder);
    addQueryModelAdapter(new ExistingWaypointIcon_QueryTable(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return MainDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return MainDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return MainDatabase.VERSION;
  }
}
