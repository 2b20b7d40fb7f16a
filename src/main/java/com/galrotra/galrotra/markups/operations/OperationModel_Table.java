/*
 * Maps OperationModel to its table with an autoincrement id. Enums are stored by name as text, and
 * createdAt is stored as a number through the holder's Date converter. Plain inserts leave the id
 * out so the database assigns it. AutoIncrementModelSaver then writes the new id back through
 * updateAutoIncrement, while the compiled insert includes the id instead. Loading, update, delete
 * and exists all key on the id.
 */
package com.galrotra.galrotra.markups.operations;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import java.util.Date;

/**
 * Written out in the form of DBFlow's generated adapters: column order in the insert and update
 * queries must match the bind indices used below.
 */
public final class OperationModel_Table extends ModelAdapter<OperationModel> {
  public static final Property<Long> id = new Property<Long>(OperationModel.class, "id");
  public static final Property<OperationModel.Type> type = new Property<OperationModel.Type>(OperationModel.class, "type");
  public static final Property<OperationModel.Status> status = new Property<OperationModel.Status>(OperationModel.class, "status");
  /**
   * Declared with a getter rather than a converter instance because the converter is held by the
   * adapter instance. FlowManager finds that adapter for the model class when a query needs the
   * converter.
   */
  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(OperationModel.class, "createdAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((OperationModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, type, status, createdAt};

  public final DateConverter global_typeConverterDateConverter;

  public OperationModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder supplies the converter registered for Date, and the cast requires it to be a
    // DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<OperationModel> getModelClass() {
    return OperationModel.class;
  }

  @Override
  public final String getTableName() {
    return "`OperationModel`";
  }

  @Override
  public final OperationModel newInstance() {
    return new OperationModel();
  }

  @Override
  public final void updateAutoIncrement(OperationModel model, Number id) {
    // Receives the id the database assigned after an insert, so the model can be updated or
    // deleted by it afterwards.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(OperationModel model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<OperationModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<OperationModel>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OperationModel model, int start) {
    // Enums are written with name(). loadFromCursor reverses this with valueOf, so renaming a
    // constant makes rows holding the old name fail to load.
    statement.bindStringOrNull(start + 1, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(start + 2, model.getStatus() != null ? model.getStatus().name() : null);
    // DateConverter turns the Date into a number for the INTEGER createdAt column.
    statement.bindNumberOrNull(start + 3, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OperationModel model) {
    // The compiled insert puts id first, so it takes index 1. Passing start = 1 moves type, status
    // and createdAt to indices 2 to 4.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OperationModel model) {
    statement.bindStringOrNull(1, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(2, model.getStatus() != null ? model.getStatus().name() : null);
    statement.bindNumberOrNull(3, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    // Index 4 rewrites id with its own value and index 5 selects the row, matching the query's SET
    // id=? and WHERE id=?.
    statement.bindLong(4, model.getId());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OperationModel model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OperationModel`(`type`,`status`,`createdAt`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OperationModel`(`id`,`type`,`status`,`createdAt`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OperationModel` SET `type`=?,`status`=?,`createdAt`=?,`id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OperationModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so an id is never given to
    // two operations.
    return "CREATE TABLE IF NOT EXISTS `OperationModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `status` TEXT, `createdAt` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OperationModel model) {
    // A NULL or absent id loads as 0, the same value a model has before it is first saved.
    model.setId(cursor.getLongOrDefault("id"));
    int index_type = cursor.getColumnIndex("type");
    // Columns that are NULL or absent keep the model's defaults: ADD, PENDING, and the time the
    // model object was constructed.
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(OperationModel.Type.valueOf(cursor.getString(index_type)));
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(OperationModel.Status.valueOf(cursor.getString(index_status)));
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
    }
  }

  @Override
  public final boolean exists(OperationModel model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or less is reported absent without a query, so an unsaved model never
    // matches a stored row.
    return model.getId() > 0 && SQLite.selectCountOf().from(OperationModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OperationModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
