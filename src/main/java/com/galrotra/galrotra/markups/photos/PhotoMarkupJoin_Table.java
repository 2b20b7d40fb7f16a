/*
 * Maps PhotoMarkupJoin rows to and from SQLite, where each row pairs a photo's numeric id with a
 * markup's uuid. Writes read both keys off the linked model objects, so a join holds no key of its
 * own. Reads turn each stored key back into a full model with one extra select per column. The
 * pair together is the primary key, so a photo and a markup can be linked only once, and insert,
 * update, delete and exists all find a row by that pair.
 */
package com.galrotra.galrotra.markups.photos;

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
public final class PhotoMarkupJoin_Table extends ModelAdapter<PhotoMarkupJoin> {
  /**
   * Column handles for building queries on this table, such as where(photo_id.eq(id)); the names
   * match those in the creation query.
   */
  public static final Property<Long> photo_id = new Property<Long>(PhotoMarkupJoin.class, "photo_id");
  public static final Property<String> markup_uuid = new Property<String>(PhotoMarkupJoin.class, "markup_uuid");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {photo_id, markup_uuid};

  public PhotoMarkupJoin_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PhotoMarkupJoin> getModelClass() {
    return PhotoMarkupJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`PhotoMarkupJoin`";
  }

  @Override
  public final PhotoMarkupJoin newInstance() {
    return new PhotoMarkupJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PhotoMarkupJoin model, int start) {
    // A null photo or markup binds SQL NULL. Placeholders follow the insert query's order,
    // photo_id then markup_uuid, shifted by start.
    statement.bindNumberOrNull(start + 1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindStringOrNull(start + 2, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PhotoMarkupJoin model) {
    // The first two bindings fill SET and the last two fill WHERE with the same current keys. An
    // update therefore only touches a row that already holds this exact pair, and writes the pair
    // back unchanged.
    statement.bindNumberOrNull(1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindStringOrNull(2, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
    statement.bindNumberOrNull(3, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindStringOrNull(4, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PhotoMarkupJoin model) {
    // Deletes by the composite key, bound in the WHERE clause's order: photo_id first, then
    // markup_uuid.
    statement.bindNumberOrNull(1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindStringOrNull(2, model.getMarkup() != null ? model.getMarkup().getUuid() : null);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PhotoMarkupJoin`(`photo_id`,`markup_uuid`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PhotoMarkupJoin` SET `photo_id`=?,`markup_uuid`=? WHERE `photo_id`=? AND `markup_uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PhotoMarkupJoin` WHERE `photo_id`=? AND `markup_uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Both columns together form the primary key. The references use NO ACTION, so deleting a
    // photo or markup does not cascade to its join rows.
    return "CREATE TABLE IF NOT EXISTS `PhotoMarkupJoin`(`photo_id` INTEGER, `markup_uuid` TEXT, PRIMARY KEY(`photo_id`,`markup_uuid`), FOREIGN KEY(`photo_id`) REFERENCES `PhotoModel`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`markup_uuid`) REFERENCES `MarkupModel`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PhotoMarkupJoin model) {
    // A column absent from the cursor (index -1) or holding NULL leaves the link null.
    int index_photo_id = cursor.getColumnIndex("photo_id");
    if (index_photo_id != -1 && !cursor.isNull(index_photo_id)) {
      // One extra select per row. If the photo row is gone, querySingle gives null, so a loaded
      // join can carry a null photo even though its key was stored.
      model.setPhoto(SQLite.select().from(PhotoModel.class).where(PhotoModel_Table.id.eq(cursor.getLong(index_photo_id))).querySingle());
    } else {
      model.setPhoto(null);
    }
    int index_markup_uuid = cursor.getColumnIndex("markup_uuid");
    if (index_markup_uuid != -1 && !cursor.isNull(index_markup_uuid)) {
      // Same lookup for the markup, matched on its uuid; no matching row leaves the markup null.
      model.setMarkup(SQLite.select().from(MarkupDatabaseModel.class).where(MarkupDatabaseModel_Table.uuid.eq(cursor.getString(index_markup_uuid))).querySingle());
    } else {
      model.setMarkup(null);
    }
  }

  @Override
  public final boolean exists(PhotoMarkupJoin model, DatabaseWrapper wrapper) {
    // Counts rows that match both keys and is true when at least one exists.
    return SQLite.selectCountOf().from(PhotoMarkupJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PhotoMarkupJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both keys come from the linked models. The photo and the markup must be set, and the photo
    // saved with its id, before this clause can match a stored row.
    clause.and(photo_id.eq(model.getPhoto() != null ? model.getPhoto().getId() : null));
    clause.and(markup_uuid.eq(model.getMarkup() != null ? model.getMarkup().getUuid() : null));
    return clause;
  }
}
