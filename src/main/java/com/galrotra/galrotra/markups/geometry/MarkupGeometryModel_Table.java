/*
 * Maps MarkupGeometryModel to its two-column table. It binds a model's fields to the insert,
 * update and delete statements and rebuilds the model from a cursor. It also supplies the
 * primary-key clause that exists uses. The markup reference is stored only as its uuid. Loading a
 * row runs a second query against MarkupDatabaseModel to restore the object.
 */
package com.galrotra.galrotra.markups.geometry;

import com.galrotra.galrotra.markups.MarkupDatabaseModel;
import com.galrotra.galrotra.markups.MarkupDatabaseModel_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Written out in the form of DBFlow's generated adapters: column order in the insert and update
 * queries must match the bind indices used below.
 */
public final class MarkupGeometryModel_Table extends ModelAdapter<MarkupGeometryModel> {
  /**
   * Column properties for building queries. markup_uuid holds the referenced markup's uuid, not
   * the markup object.
   */
  public static final Property<String> markup_uuid = new Property<String>(MarkupGeometryModel.class, "markup_uuid");
  public static final Property<String> geometry = new Property<String>(MarkupGeometryModel.class, "geometry");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {markup_uuid, geometry};

  public MarkupGeometryModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MarkupGeometryModel> getModelClass() {
    return MarkupGeometryModel.class;
  }

  @Override
  public final String getTableName() {
    return "`MarkupGeometryModel`";
  }

  @Override
  public final MarkupGeometryModel newInstance() {
    return new MarkupGeometryModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MarkupGeometryModel model, int start) {
    // start offsets the indices so these values can follow others in a statement. With start 0,
    // the uuid goes to index 1 and the geometry to index 2, matching the insert's column order. A
    // null markup binds NULL.
    statement.bindStringOrNull(start + 1, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
    statement.bindStringOrNull(start + 2, model.getGeometry());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MarkupGeometryModel model) {
    // Indices 1 and 2 fill the SET list and index 3 fills the WHERE clause. The current uuid goes
    // to both, so an update rewrites the key with the same value and finds the row by it.
    statement.bindStringOrNull(1, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
    statement.bindStringOrNull(2, model.getGeometry());
    statement.bindStringOrNull(3, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MarkupGeometryModel model) {
    statement.bindStringOrNull(1, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MarkupGeometryModel`(`markup_uuid`,`geometry`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MarkupGeometryModel` SET `markup_uuid`=?,`geometry`=? WHERE `markup_uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MarkupGeometryModel` WHERE `markup_uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // markup_uuid is the primary key and references MarkupModel(uuid), with no cascading action on
    // update or delete.
    return "CREATE TABLE IF NOT EXISTS `MarkupGeometryModel`(`markup_uuid` TEXT, `geometry` TEXT, PRIMARY KEY(`markup_uuid`), FOREIGN KEY(`markup_uuid`) REFERENCES `MarkupModel`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkupGeometryModel model) {
    int index_markup_uuid = cursor.getColumnIndex("markup_uuid");
    if (index_markup_uuid != -1 && !cursor.isNull(index_markup_uuid)) {
      // Each loaded row costs one extra query. querySingle gives null when no markup has that
      // uuid, so a dangling key loads as a null markup.
      model.setMarkup(SQLite.select().from(MarkupDatabaseModel.class).where(MarkupDatabaseModel_Table.uuid.eq(cursor.getString(index_markup_uuid))).querySingle());
    } else {
      model.setMarkup(null);
    }
    // getStringOrDefault yields null when the column is absent or NULL.
    model.setGeometry(cursor.getStringOrDefault("geometry"));
  }

  @Override
  public final boolean exists(MarkupGeometryModel model, DatabaseWrapper wrapper) {
    // True when a row with this model's markup uuid is present, using the same clause that
    // identifies the row for update and delete.
    return SQLite.selectCountOf().from(MarkupGeometryModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MarkupGeometryModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(markup_uuid.eq(model.getMarkup() != null ? model.getMarkup().getUuid() : null));
    return clause;
  }
}
