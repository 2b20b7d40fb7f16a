/*
 * Maps legacy folder rows onto a SQLite table through DBFlow's ModelAdapter, with uuid as the only
 * primary key. Static properties name all twelve columns. Dates are stored as INTEGER through the
 * holder's Date converter and permissions as TEXT through ContentCollectionPermissionsConverter,
 * each fetched from the registered adapter instance when a typed query needs it. Query strings and
 * bind methods must agree column by column: insert binds twelve values, update binds those twelve
 * plus the uuid for its WHERE, and delete binds only the uuid. Reading goes through
 * loadFromCursor, which fills a model made by newInstance.
 */
package com.galrotra.galrotra.collections;

import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissions;
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissionsConverter;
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
public final class ContentCollectionModel_Table extends ModelAdapter<ContentCollectionModel> {
  public static final Property<String> uuid = new Property<String>(ContentCollectionModel.class, "uuid");
  public static final Property<String> name = new Property<String>(ContentCollectionModel.class, "name");
  public static final Property<Boolean> is_edited = new Property<Boolean>(ContentCollectionModel.class, "is_edited");
  public static final Property<String> created_by = new Property<String>(ContentCollectionModel.class, "created_by");
  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<Long, Date>(ContentCollectionModel.class, "created_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ContentCollectionModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  public static final TypeConvertedProperty<Long, Date> updated_at = new TypeConvertedProperty<Long, Date>(ContentCollectionModel.class, "updated_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ContentCollectionModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  public static final TypeConvertedProperty<Long, Date> deleted_at = new TypeConvertedProperty<Long, Date>(ContentCollectionModel.class, "deleted_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ContentCollectionModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  public static final Property<String> type = new Property<String>(ContentCollectionModel.class, "type");
  public static final Property<Boolean> is_cloud_managed = new Property<Boolean>(ContentCollectionModel.class, "is_cloud_managed");
  public static final Property<Boolean> is_visible = new Property<Boolean>(ContentCollectionModel.class, "is_visible");
  public static final Property<String> notes = new Property<String>(ContentCollectionModel.class, "notes");
  /**
   * Converts between the permissions object and a comma-separated TEXT value of server names.
   */
  public static final TypeConvertedProperty<String, ContentCollectionPermissions> permissions = new TypeConvertedProperty<String, ContentCollectionPermissions>(ContentCollectionModel.class, "permissions", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ContentCollectionModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterContentCollectionPermissionsConverter;
      }
    });

  /**
   * Same order as the columns in the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {uuid, name, is_edited, created_by, created_at, updated_at, deleted_at, type, is_cloud_managed, is_visible, notes, permissions};

  public final DateConverter global_typeConverterDateConverter;
  public final ContentCollectionPermissionsConverter typeConverterContentCollectionPermissionsConverter;

  public ContentCollectionModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The Date converter comes from the database holder's registration for Date, and the cast
    // fails if that registration is not a DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    // Created for each adapter instance rather than taken from the holder; the permissions
    // property reaches it through this adapter.
    typeConverterContentCollectionPermissionsConverter = new ContentCollectionPermissionsConverter();
  }

  @Override
  public final Class<ContentCollectionModel> getModelClass() {
    return ContentCollectionModel.class;
  }

  @Override
  public final String getTableName() {
    return "`ContentCollectionModel`";
  }

  @Override
  public final ContentCollectionModel newInstance() {
    // The no-argument constructor fills the Kotlin defaults, including created and updated dates
    // set to the moment of construction, which loadFromCursor may later overwrite.
    return new ContentCollectionModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContentCollectionModel model, int start) {
    statement.bindStringOrNull(start + 1, model.getUuid());
    statement.bindStringOrNull(start + 2, model.getName());
    // Each boolean column (is_edited, is_cloud_managed, is_visible) is stored as 1 or 0.
    statement.bindLong(start + 3, model.isEdited() ? 1L : 0L);
    statement.bindStringOrNull(start + 4, model.getCreatedBy());
    // A null date binds SQL NULL and any other date binds the converter's Long. Only deleted_at
    // can be null here, because the other two dates are non-null types in the model.
    statement.bindNumberOrNull(start + 5, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(start + 6, model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindNumberOrNull(start + 7, model.getDeletedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getDeletedAt()) : null);
    statement.bindStringOrNull(start + 8, model.getType());
    statement.bindLong(start + 9, model.isCloudManaged() ? 1L : 0L);
    statement.bindLong(start + 10, model.isVisible() ? 1L : 0L);
    statement.bindStringOrNull(start + 11, model.getNotes());
    // Permissions holding COLLECTION_ADD_ENTITY bind as the text collection_add_entity. Null
    // permissions bind NULL, while an empty list binds an empty string.
    statement.bindStringOrNull(start + 12, model.getPermissions() != null ? typeConverterContentCollectionPermissionsConverter.getDBValue(model.getPermissions()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContentCollectionModel model) {
    statement.bindStringOrNull(1, model.getUuid());
    statement.bindStringOrNull(2, model.getName());
    statement.bindLong(3, model.isEdited() ? 1L : 0L);
    statement.bindStringOrNull(4, model.getCreatedBy());
    statement.bindNumberOrNull(5, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(6, model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindNumberOrNull(7, model.getDeletedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getDeletedAt()) : null);
    statement.bindStringOrNull(8, model.getType());
    statement.bindLong(9, model.isCloudManaged() ? 1L : 0L);
    statement.bindLong(10, model.isVisible() ? 1L : 0L);
    statement.bindStringOrNull(11, model.getNotes());
    statement.bindStringOrNull(12, model.getPermissions() != null ? typeConverterContentCollectionPermissionsConverter.getDBValue(model.getPermissions()) : null);
    // The 13th value is the WHERE uuid, taken from the model, so an update matches by the model's
    // current uuid. Changing a model's uuid makes its update match no row under the old uuid.
    statement.bindStringOrNull(13, model.getUuid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContentCollectionModel model) {
    // The uuid is the delete query's only argument.
    statement.bindStringOrNull(1, model.getUuid());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ContentCollectionModel`(`uuid`,`name`,`is_edited`,`created_by`,`created_at`,`updated_at`,`deleted_at`,`type`,`is_cloud_managed`,`is_visible`,`notes`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ContentCollectionModel` SET `uuid`=?,`name`=?,`is_edited`=?,`created_by`=?,`created_at`=?,`updated_at`=?,`deleted_at`=?,`type`=?,`is_cloud_managed`=?,`is_visible`=?,`notes`=?,`permissions`=? WHERE `uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ContentCollectionModel` WHERE `uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The uuid is the only key, and no column is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `ContentCollectionModel`(`uuid` TEXT, `name` TEXT, `is_edited` INTEGER, `created_by` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `deleted_at` INTEGER, `type` TEXT, `is_cloud_managed` INTEGER, `is_visible` INTEGER, `notes` TEXT, `permissions` TEXT, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ContentCollectionModel model) {
    // Missing or null text columns load as an empty string, matching the Kotlin defaults.
    model.setUuid(cursor.getStringOrDefault("uuid", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
    // A missing or null boolean column falls back to the cursor's default.
    model.setEdited(cursor.getBooleanOrDefault("is_edited"));
    model.setCreatedBy(cursor.getStringOrDefault("created_by", ""));
    int index_created_at = cursor.getColumnIndex("created_at");
    // When created_at or updated_at is absent or null, the model keeps its current date, which for
    // a fresh instance is the time it was built.
    if (index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created_at)));
    }
    int index_updated_at = cursor.getColumnIndex("updated_at");
    if (index_updated_at != -1 && !cursor.isNull(index_updated_at)) {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updated_at)));
    }
    int index_deleted_at = cursor.getColumnIndex("deleted_at");
    if (index_deleted_at != -1 && !cursor.isNull(index_deleted_at)) {
      // deleted_at is reset to null when absent or null, so a row without it never loads as
      // deleted.
      model.setDeletedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_deleted_at)));
    } else {
      model.setDeletedAt(null);
    }
    model.setType(cursor.getStringOrDefault("type", ""));
    model.setCloudManaged(cursor.getBooleanOrDefault("is_cloud_managed"));
    model.setVisible(cursor.getBooleanOrDefault("is_visible"));
    // notes gets no fallback text, so a missing or null column leaves notes null.
    model.setNotes(cursor.getStringOrDefault("notes"));
    int index_permissions = cursor.getColumnIndex("permissions");
    if (index_permissions != -1 && !cursor.isNull(index_permissions)) {
      // The stored text is split on commas and unknown names are dropped. For example,
      // "collection_add_entity,other" loads as a list holding only COLLECTION_ADD_ENTITY, and an
      // empty string loads as an empty list rather than null.
      model.setPermissions(typeConverterContentCollectionPermissionsConverter.getModelValue(cursor.getString(index_permissions)));
    } else {
      // A null column gives null permissions, not an empty permissions object.
      model.setPermissions(null);
    }
  }

  @Override
  public final boolean exists(ContentCollectionModel model, DatabaseWrapper wrapper) {
    // Counts rows with this uuid and reports whether one exists.
    return SQLite.selectCountOf().from(ContentCollectionModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContentCollectionModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uuid.eq(model.getUuid()));
    return clause;
  }
}
