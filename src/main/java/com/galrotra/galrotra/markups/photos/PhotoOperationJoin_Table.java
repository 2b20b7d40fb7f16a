/*
 * Maps PhotoOperationJoin rows to and from SQLite, where each row pairs a photo id with an
 * operation id. Writes take both keys from the linked PhotoModel and OperationModel objects. Reads
 * turn each stored id back into a full model with a separate select. The two ids together form the
 * primary key, so a photo links to a given operation at most once, and every update, delete and
 * existence check finds the row by that pair. PhotoOperationJoin.fetchPendingOperationsForPhoto
 * reads this table filtered by photo_id.
 */
package com.galrotra.galrotra.markups.photos;

import com.galrotra.galrotra.markups.operations.OperationModel;
import com.galrotra.galrotra.markups.operations.OperationModel_Table;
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
public final class PhotoOperationJoin_Table extends ModelAdapter<PhotoOperationJoin> {
  /**
   * Both keys are Long ids; photo_id is the column that lookups of a photo's operations filter on.
   */
  public static final Property<Long> photo_id = new Property<Long>(PhotoOperationJoin.class, "photo_id");
  public static final Property<Long> operation_id = new Property<Long>(PhotoOperationJoin.class, "operation_id");

  /**
   * Both key columns, in the order of the table definition.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {photo_id, operation_id};

  public PhotoOperationJoin_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PhotoOperationJoin> getModelClass() {
    return PhotoOperationJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`PhotoOperationJoin`";
  }

  @Override
  public final PhotoOperationJoin newInstance() {
    return new PhotoOperationJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PhotoOperationJoin model, int start) {
    // A null link binds SQL NULL. photo_id binds before operation_id, as in the insert query, and
    // both are offset by start.
    statement.bindNumberOrNull(start + 1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindNumberOrNull(start + 2, model.getOperation() != null ? model.getOperation().getId() : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PhotoOperationJoin model) {
    // SET and WHERE get the same current pair, so the update only matches a row that already holds
    // these two ids and leaves it as it was.
    statement.bindNumberOrNull(1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindNumberOrNull(2, model.getOperation() != null ? model.getOperation().getId() : null);
    statement.bindNumberOrNull(3, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindNumberOrNull(4, model.getOperation() != null ? model.getOperation().getId() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PhotoOperationJoin model) {
    // Deletes by the composite key, bound in the WHERE clause's order: photo_id first, then
    // operation_id.
    statement.bindNumberOrNull(1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindNumberOrNull(2, model.getOperation() != null ? model.getOperation().getId() : null);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PhotoOperationJoin`(`photo_id`,`operation_id`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PhotoOperationJoin` SET `photo_id`=?,`operation_id`=? WHERE `photo_id`=? AND `operation_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PhotoOperationJoin` WHERE `photo_id`=? AND `operation_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Nothing cascades: with NO ACTION on both references, removing a photo or an operation does
    // not remove its join rows.
    return "CREATE TABLE IF NOT EXISTS `PhotoOperationJoin`(`photo_id` INTEGER, `operation_id` INTEGER, PRIMARY KEY(`photo_id`,`operation_id`), FOREIGN KEY(`photo_id`) REFERENCES `PhotoModel`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`operation_id`) REFERENCES `OperationModel`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PhotoOperationJoin model) {
    // A column missing from the cursor (index -1) or holding NULL leaves the link null.
    int index_photo_id = cursor.getColumnIndex("photo_id");
    if (index_photo_id != -1 && !cursor.isNull(index_photo_id)) {
      // There is one select per key per row, so reading n joins costs up to 2n extra queries. A
      // photo or operation row that no longer exists comes back as a null link.
      model.setPhoto(SQLite.select().from(PhotoModel.class).where(PhotoModel_Table.id.eq(cursor.getLong(index_photo_id))).querySingle());
    } else {
      model.setPhoto(null);
    }
    int index_operation_id = cursor.getColumnIndex("operation_id");
    if (index_operation_id != -1 && !cursor.isNull(index_operation_id)) {
      model.setOperation(SQLite.select().from(OperationModel.class).where(OperationModel_Table.id.eq(cursor.getLong(index_operation_id))).querySingle());
    } else {
      model.setOperation(null);
    }
  }

  @Override
  public final boolean exists(PhotoOperationJoin model, DatabaseWrapper wrapper) {
    // True when at least one row holds both ids.
    return SQLite.selectCountOf().from(PhotoOperationJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PhotoOperationJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The linked models must be set, and saved with their ids, for this clause to match a stored
    // row.
    clause.and(photo_id.eq(model.getPhoto() != null ? model.getPhoto().getId() : null));
    clause.and(operation_id.eq(model.getOperation() != null ? model.getOperation().getId() : null));
    return clause;
  }
}
