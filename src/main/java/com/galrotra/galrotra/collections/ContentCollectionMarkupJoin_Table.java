/*
 * Maps the rows that link a folder to a markup item onto a SQLite table through DBFlow's
 * ModelAdapter. The static properties name the six columns for typed queries, and the two date
 * columns fetch their converter from the registered adapter instance when a query needs it.
 * Insert, update and delete use the query strings here, filled by the matching bind methods, so a
 * column's position in a query string must equal its bind index. The pair of folder id and markup
 * id is the primary key and drives exists and the update and delete conditions.
 */
package com.galrotra.galrotra.collections;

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
public final class ContentCollectionMarkupJoin_Table extends ModelAdapter<ContentCollectionMarkupJoin> {
  public static final Property<String> content_collection_uuid = new Property<String>(ContentCollectionMarkupJoin.class, "content_collection_uuid");
  public static final Property<String> markup_uuid = new Property<String>(ContentCollectionMarkupJoin.class, "markup_uuid");
  public static final Property<String> markup_type = new Property<String>(ContentCollectionMarkupJoin.class, "markup_type");
  public static final Property<Boolean> is_on_server = new Property<Boolean>(ContentCollectionMarkupJoin.class, "is_on_server");
  /**
   * The getter resolves the converter through FlowManager's registered adapter instance because a
   * static field cannot read the instance field the constructor fills.
   */
  public static final TypeConvertedProperty<Long, Date> added_at = new TypeConvertedProperty<Long, Date>(ContentCollectionMarkupJoin.class, "added_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ContentCollectionMarkupJoin_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  public static final TypeConvertedProperty<Long, Date> removed_at = new TypeConvertedProperty<Long, Date>(ContentCollectionMarkupJoin.class, "removed_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ContentCollectionMarkupJoin_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  /**
   * Same order as the columns in the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {content_collection_uuid, markup_uuid, markup_type, is_on_server, added_at, removed_at};

  public final DateConverter global_typeConverterDateConverter;

  public ContentCollectionMarkupJoin_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Taken from the database holder's converter registered for Date, so this table uses the same
    // converter as others built from that holder. The cast fails if that registration is not a
    // DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ContentCollectionMarkupJoin> getModelClass() {
    return ContentCollectionMarkupJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`ContentCollectionMarkupJoin`";
  }

  @Override
  public final ContentCollectionMarkupJoin newInstance() {
    return new ContentCollectionMarkupJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContentCollectionMarkupJoin model, int start) {
    // Indices are offset by start so these values can follow earlier arguments. The entity UUID
    // goes to markup_uuid and the type goes to markup_type.
    statement.bindStringOrNull(start + 1, model.getContentCollectionUUID());
    statement.bindStringOrNull(start + 2, model.getEntityUUID());
    statement.bindStringOrNull(start + 3, model.getType());
    // Booleans are stored as INTEGER 1 or 0.
    statement.bindLong(start + 4, model.isOnServer() ? 1L : 0L);
    // A null date binds SQL NULL; otherwise the converter turns it into a Long.
    statement.bindNumberOrNull(start + 5, model.getAddedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getAddedAt()) : null);
    statement.bindNumberOrNull(start + 6, model.getRemovedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getRemovedAt()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContentCollectionMarkupJoin model) {
    statement.bindStringOrNull(1, model.getContentCollectionUUID());
    statement.bindStringOrNull(2, model.getEntityUUID());
    statement.bindStringOrNull(3, model.getType());
    statement.bindLong(4, model.isOnServer() ? 1L : 0L);
    statement.bindNumberOrNull(5, model.getAddedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getAddedAt()) : null);
    statement.bindNumberOrNull(6, model.getRemovedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getRemovedAt()) : null);
    // The WHERE values come from the model's current key. An update therefore finds the row by the
    // key the model already has and writes the same values back into the key columns.
    statement.bindStringOrNull(7, model.getContentCollectionUUID());
    statement.bindStringOrNull(8, model.getEntityUUID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContentCollectionMarkupJoin model) {
    // Binds the two key parts for the delete query's WHERE clause.
    statement.bindStringOrNull(1, model.getContentCollectionUUID());
    statement.bindStringOrNull(2, model.getEntityUUID());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ContentCollectionMarkupJoin`(`content_collection_uuid`,`markup_uuid`,`markup_type`,`is_on_server`,`added_at`,`removed_at`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ContentCollectionMarkupJoin` SET `content_collection_uuid`=?,`markup_uuid`=?,`markup_type`=?,`is_on_server`=?,`added_at`=?,`removed_at`=? WHERE `content_collection_uuid`=? AND `markup_uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ContentCollectionMarkupJoin` WHERE `content_collection_uuid`=? AND `markup_uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // No column is declared NOT NULL, and the composite key allows one row per folder and markup
    // pair.
    return "CREATE TABLE IF NOT EXISTS `ContentCollectionMarkupJoin`(`content_collection_uuid` TEXT, `markup_uuid` TEXT, `markup_type` TEXT, `is_on_server` INTEGER, `added_at` INTEGER, `removed_at` INTEGER, PRIMARY KEY(`content_collection_uuid`,`markup_uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ContentCollectionMarkupJoin model) {
    // A missing or null text column loads as an empty string rather than null.
    model.setContentCollectionUUID(cursor.getStringOrDefault("content_collection_uuid", ""));
    model.setEntityUUID(cursor.getStringOrDefault("markup_uuid", ""));
    model.setType(cursor.getStringOrDefault("markup_type", ""));
    model.setOnServer(cursor.getBooleanOrDefault("is_on_server"));
    int index_added_at = cursor.getColumnIndex("added_at");
    // When added_at is absent or null, the model keeps whatever added date it already holds.
    if (index_added_at != -1 && !cursor.isNull(index_added_at)) {
      model.setAddedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_added_at)));
    }
    int index_removed_at = cursor.getColumnIndex("removed_at");
    // Unlike added_at, removed_at is cleared to null when it is absent or null, so a reused model
    // does not keep an older removal date.
    if (index_removed_at != -1 && !cursor.isNull(index_removed_at)) {
      model.setRemovedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_removed_at)));
    } else {
      model.setRemovedAt(null);
    }
  }

  @Override
  public final boolean exists(ContentCollectionMarkupJoin model, DatabaseWrapper wrapper) {
    // Counts rows that match the two-part key and reports whether any exist.
    return SQLite.selectCountOf().from(ContentCollectionMarkupJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContentCollectionMarkupJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(content_collection_uuid.eq(model.getContentCollectionUUID()));
    clause.and(markup_uuid.eq(model.getEntityUUID()));
    return clause;
  }
}
