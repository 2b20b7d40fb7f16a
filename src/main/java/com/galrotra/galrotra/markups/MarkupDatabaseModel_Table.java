/*
 * Maps MarkupDatabaseModel objects to and from rows of the MarkupModel table for DBFlow. The
 * static Property fields name each column for query building, and the type-converted ones reach
 * this adapter's converter instances through FlowManager only when a query uses them. Insert and
 * update bind the model's twenty values in one fixed order that must match the column lists in the
 * SQL strings; update binds the uuid once more for its WHERE clause, and delete binds only the
 * uuid. loadFromCursor reverses the mapping with the same converters. The uuid column is the
 * primary key that exists, update and delete all match on.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.common.color.RGBAColor;
import com.galrotra.common.color.RGBAColorConverter;
import com.galrotra.common.migration.MarkupPermissions;
import com.galrotra.common.migration.MarkupType;
import com.galrotra.galrotra.markups.permissions.MarkupPermissionsConverter;
import com.google.gson.JsonObject;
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
public final class MarkupDatabaseModel_Table extends ModelAdapter<MarkupDatabaseModel> {
  /**
   * Primary key of the table; getPrimaryConditionClause compares this column alone, so two models
   * with the same uuid address the same row.
   */
  public static final Property<String> uuid = new Property<String>(MarkupDatabaseModel.class, "uuid");
  public static final Property<String> userUUID = new Property<String>(MarkupDatabaseModel.class, "userUUID");
  public static final Property<String> name = new Property<String>(MarkupDatabaseModel.class, "name");
  public static final Property<String> notes = new Property<String>(MarkupDatabaseModel.class, "notes");
  /**
   * Stored as INTEGER, read as MarkupType. The getter asks FlowManager for the adapter registered
   * for the model class and casts it to this class to reach its converter field, so the converter
   * is looked up when a query runs, not when this static field is built.
   */
  public static final TypeConvertedProperty<Integer, MarkupType> type = new TypeConvertedProperty<Integer, MarkupType>(MarkupDatabaseModel.class, "type", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast holds only while the adapter FlowManager returns for the model class is this
        // class.
        return ((MarkupDatabaseModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterMarkupTypeConverter;
      }
    });
  /**
   * Stored as TEXT and held in the model as a Gson JsonObject, converted by this adapter's
   * FullGeoJsonConverter.
   */
  public static final TypeConvertedProperty<String, JsonObject> geoJson = new TypeConvertedProperty<String, JsonObject>(MarkupDatabaseModel.class, "geoJson", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((MarkupDatabaseModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterFullGeoJsonConverter;
      }
    });
  /**
   * Stored as INTEGER and held as an RGBAColor through the RGBAColorConverter field.
   */
  public static final TypeConvertedProperty<Integer, RGBAColor> color = new TypeConvertedProperty<Integer, RGBAColor>(MarkupDatabaseModel.class, "color", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((MarkupDatabaseModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterRGBAColorConverter;
      }
    });
  /**
   * The four bounding-box edges are plain REAL columns with no converter.
   */
  public static final Property<Double> topLatitude = new Property<Double>(MarkupDatabaseModel.class, "topLatitude");
  public static final Property<Double> bottomLatitude = new Property<Double>(MarkupDatabaseModel.class, "bottomLatitude");
  public static final Property<Double> rightLongitude = new Property<Double>(MarkupDatabaseModel.class, "rightLongitude");
  public static final Property<Double> leftLongitude = new Property<Double>(MarkupDatabaseModel.class, "leftLongitude");
  /**
   * created, updated and lastUpdatedOnServer all go through the one DateConverter taken from the
   * database holder and are stored as INTEGER.
   */
  public static final TypeConvertedProperty<Long, Date> created = new TypeConvertedProperty<Long, Date>(MarkupDatabaseModel.class, "created", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((MarkupDatabaseModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  public static final TypeConvertedProperty<Long, Date> updated = new TypeConvertedProperty<Long, Date>(MarkupDatabaseModel.class, "updated", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((MarkupDatabaseModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  public static final TypeConvertedProperty<Long, Date> lastUpdatedOnServer = new TypeConvertedProperty<Long, Date>(MarkupDatabaseModel.class, "lastUpdatedOnServer", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((MarkupDatabaseModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  /**
   * Each flag is stored as 1 or 0 in an INTEGER column.
   */
  public static final Property<Boolean> isSelected = new Property<Boolean>(MarkupDatabaseModel.class, "isSelected");
  public static final Property<Boolean> hasBeenShared = new Property<Boolean>(MarkupDatabaseModel.class, "hasBeenShared");
  public static final Property<Boolean> isOnServer = new Property<Boolean>(MarkupDatabaseModel.class, "isOnServer");
  public static final Property<Boolean> isDeleted = new Property<Boolean>(MarkupDatabaseModel.class, "isDeleted");
  public static final Property<Boolean> isAheadOfServer = new Property<Boolean>(MarkupDatabaseModel.class, "isAheadOfServer");
  /**
   * Stored as TEXT and held as MarkupPermissions through the MarkupPermissionsConverter field.
   */
  public static final TypeConvertedProperty<String, MarkupPermissions> permissions = new TypeConvertedProperty<String, MarkupPermissions>(MarkupDatabaseModel.class, "permissions", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((MarkupDatabaseModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterMarkupPermissionsConverter;
      }
    });

  /**
   * Listed in the same order as the columns of the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {uuid, userUUID, name, notes, type, geoJson, color, topLatitude, bottomLatitude, rightLongitude, leftLongitude, created, updated, lastUpdatedOnServer, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, permissions};

  /**
   * One converter instance per adapter; the property getters above and every bind and load method
   * use these fields.
   */
  public final MarkupTypeConverter typeConverterMarkupTypeConverter;
  public final FullGeoJsonConverter typeConverterFullGeoJsonConverter;
  public final RGBAColorConverter typeConverterRGBAColorConverter;
  /**
   * Unlike the other converters, this one is not created here but shared through the holder's
   * converter for Date.
   */
  public final DateConverter global_typeConverterDateConverter;
  public final MarkupPermissionsConverter typeConverterMarkupPermissionsConverter;

  public MarkupDatabaseModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverterMarkupTypeConverter = new MarkupTypeConverter();
    typeConverterFullGeoJsonConverter = new FullGeoJsonConverter();
    typeConverterRGBAColorConverter = new RGBAColorConverter();
    // The holder's converter for Date must be a DateConverter, or this cast throws when the
    // adapter is built.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    typeConverterMarkupPermissionsConverter = new MarkupPermissionsConverter();
  }

  @Override
  public final Class<MarkupDatabaseModel> getModelClass() {
    return MarkupDatabaseModel.class;
  }

  @Override
  public final String getTableName() {
    // The table is named MarkupModel, not after the model class, and every SQL string below uses
    // this quoted name.
    return "`MarkupModel`";
  }

  @Override
  public final MarkupDatabaseModel newInstance() {
    return new MarkupDatabaseModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MarkupDatabaseModel model, int start) {
    statement.bindStringOrNull(start + 1, model.getUuid());
    statement.bindStringOrNull(start + 2, model.getUserUUID());
    statement.bindStringOrNull(start + 3, model.getName());
    statement.bindStringOrNull(start + 4, model.getNotes());
    statement.bindNumberOrNull(start + 5, model.getType() != null ? typeConverterMarkupTypeConverter.getDBValue(model.getType()) : null);
    statement.bindStringOrNull(start + 6, model.getGeoJson() != null ? typeConverterFullGeoJsonConverter.getDBValue(model.getGeoJson()) : null);
    statement.bindNumberOrNull(start + 7, model.getColor() != null ? typeConverterRGBAColorConverter.getDBValue(model.getColor()) : null);
    // The coordinates are bound with bindDouble, with no null branch.
    statement.bindDouble(start + 8, model.getTopLatitude());
    statement.bindDouble(start + 9, model.getBottomLatitude());
    statement.bindDouble(start + 10, model.getRightLongitude());
    statement.bindDouble(start + 11, model.getLeftLongitude());
    statement.bindNumberOrNull(start + 12, model.getCreated() != null ? global_typeConverterDateConverter.getDBValue(model.getCreated()) : null);
    statement.bindNumberOrNull(start + 13, model.getUpdated() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdated()) : null);
    statement.bindNumberOrNull(start + 14, model.getLastUpdatedOnServer() != null ? global_typeConverterDateConverter.getDBValue(model.getLastUpdatedOnServer()) : null);
    // Booleans become 1L or 0L; loadFromCursor reads them back from these integers.
    statement.bindLong(start + 15, model.isSelected() ? 1L : 0L);
    statement.bindLong(start + 16, model.getHasBeenShared() ? 1L : 0L);
    statement.bindLong(start + 17, model.isOnServer() ? 1L : 0L);
    statement.bindLong(start + 18, model.isDeleted() ? 1L : 0L);
    statement.bindLong(start + 19, model.isAheadOfServer() ? 1L : 0L);
    statement.bindStringOrNull(start + 20, model.getPermissions() != null ? typeConverterMarkupPermissionsConverter.getDBValue(model.getPermissions()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MarkupDatabaseModel model) {
    statement.bindStringOrNull(1, model.getUuid());
    statement.bindStringOrNull(2, model.getUserUUID());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getNotes());
    statement.bindNumberOrNull(5, model.getType() != null ? typeConverterMarkupTypeConverter.getDBValue(model.getType()) : null);
    statement.bindStringOrNull(6, model.getGeoJson() != null ? typeConverterFullGeoJsonConverter.getDBValue(model.getGeoJson()) : null);
    statement.bindNumberOrNull(7, model.getColor() != null ? typeConverterRGBAColorConverter.getDBValue(model.getColor()) : null);
    statement.bindDouble(8, model.getTopLatitude());
    statement.bindDouble(9, model.getBottomLatitude());
    statement.bindDouble(10, model.getRightLongitude());
    statement.bindDouble(11, model.getLeftLongitude());
    statement.bindNumberOrNull(12, model.getCreated() != null ? global_typeConverterDateConverter.getDBValue(model.getCreated()) : null);
    statement.bindNumberOrNull(13, model.getUpdated() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdated()) : null);
    statement.bindNumberOrNull(14, model.getLastUpdatedOnServer() != null ? global_typeConverterDateConverter.getDBValue(model.getLastUpdatedOnServer()) : null);
    statement.bindLong(15, model.isSelected() ? 1L : 0L);
    statement.bindLong(16, model.getHasBeenShared() ? 1L : 0L);
    statement.bindLong(17, model.isOnServer() ? 1L : 0L);
    statement.bindLong(18, model.isDeleted() ? 1L : 0L);
    statement.bindLong(19, model.isAheadOfServer() ? 1L : 0L);
    statement.bindStringOrNull(20, model.getPermissions() != null ? typeConverterMarkupPermissionsConverter.getDBValue(model.getPermissions()) : null);
    // Parameter 21 fills WHERE uuid = ?. Because SET writes the same model.getUuid(), the row
    // keeps its key; an update cannot move a row to a new uuid.
    statement.bindStringOrNull(21, model.getUuid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MarkupDatabaseModel model) {
    // The single placeholder of getDeleteStatementQuery is the uuid.
    statement.bindStringOrNull(1, model.getUuid());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Column order here must match the bind indexes in bindToInsertStatement; moving a column
    // without moving its bind call writes values into the wrong columns.
    return "INSERT INTO `MarkupModel`(`uuid`,`userUUID`,`name`,`notes`,`type`,`geoJson`,`color`,`topLatitude`,`bottomLatitude`,`rightLongitude`,`leftLongitude`,`created`,`updated`,`lastUpdatedOnServer`,`isSelected`,`hasBeenShared`,`isOnServer`,`isDeleted`,`isAheadOfServer`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MarkupModel` SET `uuid`=?,`userUUID`=?,`name`=?,`notes`=?,`type`=?,`geoJson`=?,`color`=?,`topLatitude`=?,`bottomLatitude`=?,`rightLongitude`=?,`leftLongitude`=?,`created`=?,`updated`=?,`lastUpdatedOnServer`=?,`isSelected`=?,`hasBeenShared`=?,`isOnServer`=?,`isDeleted`=?,`isAheadOfServer`=?,`permissions`=? WHERE `uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MarkupModel` WHERE `uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // uuid is the only key and no column is declared NOT NULL. Strings, GeoJSON and permissions
    // are TEXT; type, color, dates and flags are INTEGER; coordinates are REAL.
    return "CREATE TABLE IF NOT EXISTS `MarkupModel`(`uuid` TEXT, `userUUID` TEXT, `name` TEXT, `notes` TEXT, `type` INTEGER, `geoJson` TEXT, `color` INTEGER, `topLatitude` REAL, `bottomLatitude` REAL, `rightLongitude` REAL, `leftLongitude` REAL, `created` INTEGER, `updated` INTEGER, `lastUpdatedOnServer` INTEGER, `isSelected` INTEGER, `hasBeenShared` INTEGER, `isOnServer` INTEGER, `isDeleted` INTEGER, `isAheadOfServer` INTEGER, `permissions` TEXT, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkupDatabaseModel model) {
    model.setUuid(cursor.getStringOrDefault("uuid", ""));
    model.setUserUUID(cursor.getStringOrDefault("userUUID", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setNotes(cursor.getStringOrDefault("notes", ""));
    // getColumnIndex gives -1 when the cursor's projection lacks the column, so both checks guard
    // the read below.
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // The stored number is turned back into a MarkupType by MarkupTypeConverter, which gives
      // null for a number outside the enum's entries.
      model.setType(typeConverterMarkupTypeConverter.getModelValue(cursor.getInt(index_type)));
    }
    int index_geoJson = cursor.getColumnIndex("geoJson");
    if (index_geoJson != -1 && !cursor.isNull(index_geoJson)) {
      model.setGeoJson(typeConverterFullGeoJsonConverter.getModelValue(cursor.getString(index_geoJson)));
    }
    int index_color = cursor.getColumnIndex("color");
    if (index_color != -1 && !cursor.isNull(index_color)) {
      model.setColor(typeConverterRGBAColorConverter.getModelValue(cursor.getInt(index_color)));
    } else {
      // A NULL or missing color clears any color the model already had.
      model.setColor(null);
    }
    // Coordinates come from getDoubleOrDefault, so a missing or NULL value still yields a number
    // rather than an error.
    model.setTopLatitude(cursor.getDoubleOrDefault("topLatitude"));
    model.setBottomLatitude(cursor.getDoubleOrDefault("bottomLatitude"));
    model.setRightLongitude(cursor.getDoubleOrDefault("rightLongitude"));
    model.setLeftLongitude(cursor.getDoubleOrDefault("leftLongitude"));
    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      model.setCreated(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created)));
    }
    int index_updated = cursor.getColumnIndex("updated");
    if (index_updated != -1 && !cursor.isNull(index_updated)) {
      model.setUpdated(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updated)));
    }
    int index_lastUpdatedOnServer = cursor.getColumnIndex("lastUpdatedOnServer");
    if (index_lastUpdatedOnServer != -1 && !cursor.isNull(index_lastUpdatedOnServer)) {
      model.setLastUpdatedOnServer(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastUpdatedOnServer)));
    } else {
      model.setLastUpdatedOnServer(null);
    }
    // Flags are read back from the 1 or 0 integers written by the bind methods.
    model.setSelected(cursor.getBooleanOrDefault("isSelected"));
    model.setHasBeenShared(cursor.getBooleanOrDefault("hasBeenShared"));
    model.setOnServer(cursor.getBooleanOrDefault("isOnServer"));
    model.setDeleted(cursor.getBooleanOrDefault("isDeleted"));
    model.setAheadOfServer(cursor.getBooleanOrDefault("isAheadOfServer"));
    int index_permissions = cursor.getColumnIndex("permissions");
    if (index_permissions != -1 && !cursor.isNull(index_permissions)) {
      model.setPermissions(typeConverterMarkupPermissionsConverter.getModelValue(cursor.getString(index_permissions)));
    } else {
      model.setPermissions(null);
    }
  }

  @Override
  public final boolean exists(MarkupDatabaseModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's uuid and reports whether that count returned data.
    return SQLite.selectCountOf().from(MarkupDatabaseModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MarkupDatabaseModel model) {
    // A single uuid = model uuid condition; exists uses it to decide whether a row is already
    // stored.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uuid.eq(model.getUuid()));
    return clause;
  }
}
