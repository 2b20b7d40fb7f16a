/*
 * Maps Trackpoint objects to rows of the Trackpoint table for DBFlow. It exposes the columns as
 * query properties, binds model fields to prepared insert, update and delete statements, reads
 * rows back from a cursor and checks whether a row exists by id. The created timestamp goes
 * through a LocalDateTimeConverter taken from the DatabaseHolder in the constructor. The static
 * created property and the binding methods both read that converter from the adapter instance. id
 * is an autoincrement key: the plain insert leaves it out, and the new key is written back into
 * the model.
 */
package com.galrotra.galrotra.tracks;

import com.galrotra.galrotra.data.LocalDateTimeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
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

import java.time.LocalDateTime;

public final class Trackpoint_Table extends ModelAdapter<Trackpoint> {
  /**
   * Double Properties
   */
  public static final Property<Double> latitude = new Property<Double>(Trackpoint.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(Trackpoint.class, "longitude");

  /**
   * Long Properties
   */
  public static final Property<Long> altitude = new Property<Long>(Trackpoint.class, "altitude");

  /**
   * TypeConverted Properties
   */
  public static final TypeConvertedProperty<Long, LocalDateTime> created = new TypeConvertedProperty<Long, LocalDateTime>(Trackpoint.class, "created", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        // The converter is looked up through the registered adapter only when it is needed, so
        // this property works only after FlowManager holds a Trackpoint_Table.
        return ((Trackpoint_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLocalDateTimeConverter;
      }
    });

  /**
   * Int Properties
   */
  public static final Property<Integer> id = new Property<Integer>(Trackpoint.class, "id");

  /**
   * The main list of properties
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {latitude, longitude, altitude, created, id};

  /**
   * Converts between LocalDateTime and the Long stored in the created column; it is set once in
   * the constructor.
   */
  public final LocalDateTimeConverter global_typeConverterLocalDateTimeConverter;

  public Trackpoint_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast expects the holder to have registered a LocalDateTimeConverter for LocalDateTime;
    // any other converter type throws ClassCastException here.
    global_typeConverterLocalDateTimeConverter = (LocalDateTimeConverter) databaseHolder.getTypeConverterForClass(LocalDateTime.class);
  }

  @Override
  public final Class<Trackpoint> getModelClass() {
    return Trackpoint.class;
  }

  @Override
  public final String getTableName() {
    return "`Trackpoint`";
  }

  @Override
  public final Trackpoint newInstance() {
    return new Trackpoint();
  }

  @Override
  public final void updateAutoIncrement(Trackpoint model, Number id) {
    // Receives the row id that SQLite assigned. intValue keeps only the low 32 bits of that key.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Trackpoint model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<Trackpoint> createSingleModelSaver() {
    // The auto-increment saver relies on updateAutoIncrement and getAutoIncrementingId above.
    return new AutoIncrementModelSaver<Trackpoint>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Trackpoint model,
      int start) {
    // Slots are offset by start so that one set of four bindings serves both insert forms. For
    // example, with start 0 latitude goes to slot 1 and created to slot 4.
    sqLiteStatement.bindDouble(start + 1, model.getLatitude());
    sqLiteStatement.bindDouble(start + 2, model.getLongitude());
    sqLiteStatement.bindLong(start + 3, model.getAltitude());
    // A null created is bound as SQL NULL; otherwise the converter turns it into a Long.
    sqLiteStatement.bindNumberOrNull(start + 4, model.getCreated() != null ? global_typeConverterLocalDateTimeConverter.getDBValue(model.getCreated()) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Trackpoint model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
    // Slot 5 matches the trailing `id` column of getCompiledStatementQuery.
    sqLiteStatement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Trackpoint model) {
    sqLiteStatement.bindDouble(1, model.getLatitude());
    sqLiteStatement.bindDouble(2, model.getLongitude());
    sqLiteStatement.bindLong(3, model.getAltitude());
    sqLiteStatement.bindNumberOrNull(4, model.getCreated() != null ? global_typeConverterLocalDateTimeConverter.getDBValue(model.getCreated()) : null);
    sqLiteStatement.bindLong(5, model.getId());
    // Slot 5 sets the id column and slot 6 fills WHERE `id`=?. Both take the current id, so an
    // update never moves the row to a new key.
    sqLiteStatement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Trackpoint model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Trackpoint`(`latitude`,`longitude`,`altitude`,`created`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Trackpoint`(`latitude`,`longitude`,`altitude`,`created`,`id`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Trackpoint` SET `latitude`=?,`longitude`=?,`altitude`=?,`created`=?,`id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Trackpoint` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite assigns ids above any it has used before, so ids of deleted rows
    // are not reused.
    return "CREATE TABLE IF NOT EXISTS `Trackpoint`(`latitude` REAL, `longitude` REAL, `altitude` INTEGER, `created` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Trackpoint model) {
    // The OrDefault getters yield a default value when the column is absent or NULL.
    model.setLatitude(cursor.getDoubleOrDefault("latitude"));
    model.setLongitude(cursor.getDoubleOrDefault("longitude"));
    model.setAltitude(cursor.getLongOrDefault("altitude"));
    int index_created = cursor.getColumnIndex("created");
    // created is set only when the column is present and not NULL; otherwise the model keeps its
    // existing value.
    if (index_created != -1 && !cursor.isNull(index_created)) {
      model.setCreated(global_typeConverterLocalDateTimeConverter.getModelValue(cursor.getLong(index_created)));
    }
    model.setId(cursor.getIntOrDefault("id"));
  }

  @Override
  public final boolean exists(Trackpoint model, DatabaseWrapper wrapper) {
    // An id of zero or below counts as unsaved without querying; otherwise a COUNT query on the id
    // clause decides.
    return model.getId() > 0 && SQLite.selectCountOf().from(Trackpoint.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Trackpoint model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is the single id column, so the clause has one equality term.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
