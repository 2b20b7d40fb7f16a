/*
 * Maps PhotoModel to the PhotoModel table in SQLite and back. The id column is an autoincrementing
 * key that SQLite assigns on insert; updateAutoIncrement writes it back to the model, and exists,
 * update and delete all find the row by id alone. Enums are stored as their names in TEXT columns,
 * booleans as 1 or 0, and dates as INTEGER. Dates go through the database's shared Date converter,
 * which the constructor takes from the holder and the static date properties reach through the
 * registered adapter instance. Each bind method must fill placeholders in the exact column order
 * of its query string.
 */
package com.galrotra.galrotra.markups.photos;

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
public final class PhotoModel_Table extends ModelAdapter<PhotoModel> {
  /**
   * Column handles for building queries, such as PhotoModel_Table.uuid.eq(uuid) in lookups by
   * uuid.
   */
  public static final Property<Long> id = new Property<Long>(PhotoModel.class, "id");
  public static final Property<String> uuid = new Property<String>(PhotoModel.class, "uuid");
  public static final Property<String> localURI = new Property<String>(PhotoModel.class, "localURI");
  public static final Property<String> downloadPath = new Property<String>(PhotoModel.class, "downloadPath");
  public static final Property<String> thumbnailPath = new Property<String>(PhotoModel.class, "thumbnailPath");
  public static final Property<Boolean> photoAssetOnServer = new Property<Boolean>(PhotoModel.class, "photoAssetOnServer");
  public static final Property<Boolean> isDeleted = new Property<Boolean>(PhotoModel.class, "isDeleted");
  public static final Property<Integer> uploadAttempts = new Property<Integer>(PhotoModel.class, "uploadAttempts");
  public static final Property<PhotoModel.UploadStatus> uploadStatus = new Property<PhotoModel.UploadStatus>(PhotoModel.class, "uploadStatus");
  public static final Property<PhotoModel.DownloadStatus> downloadStatus = new Property<PhotoModel.DownloadStatus>(PhotoModel.class, "downloadStatus");
  public static final Property<PhotoModel.Origin> origin = new Property<PhotoModel.Origin>(PhotoModel.class, "origin");
  /**
   * Comparing a date column needs the converter, so the property fetches it from this table's
   * adapter instance through FlowManager. The cast relies on the adapter registered for PhotoModel
   * being this class.
   */
  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(PhotoModel.class, "createdAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((PhotoModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });
  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(PhotoModel.class, "updatedAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((PhotoModel_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  /**
   * All thirteen columns, in the same order as the table definition and the compiled insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, uuid, localURI, downloadPath, thumbnailPath, photoAssetOnServer, isDeleted, uploadAttempts, uploadStatus, downloadStatus, origin, createdAt, updatedAt};

  public final DateConverter global_typeConverterDateConverter;

  public PhotoModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Taken from the database holder so that every date column here converts the same way. The
    // cast assumes the converter registered for Date is a DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<PhotoModel> getModelClass() {
    return PhotoModel.class;
  }

  @Override
  public final String getTableName() {
    return "`PhotoModel`";
  }

  @Override
  public final PhotoModel newInstance() {
    return new PhotoModel();
  }

  @Override
  public final void updateAutoIncrement(PhotoModel model, Number id) {
    // Called with the rowid that SQLite assigned after an insert. Without it the model keeps id 0,
    // and exists below returns false for id 0 without querying.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(PhotoModel model) {
    // Gives the id as a Number; 0 means the row has not been inserted yet, and exists treats it
    // that way.
    return model.getId();
  }

  @Override
  public final ModelSaver<PhotoModel> createSingleModelSaver() {
    // The auto-increment saver is what passes new ids back through updateAutoIncrement.
    return new AutoIncrementModelSaver<PhotoModel>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PhotoModel model, int start) {
    // Positions start+1 to start+12 follow the insert query's twelve columns, which leave out id
    // so that SQLite picks it. For example, with start 0, uuid binds to 1 and updatedAt to 12. A
    // null enum or date binds NULL.
    statement.bindStringOrNull(start + 1, model.getUuid());
    statement.bindStringOrNull(start + 2, model.getLocalURI());
    statement.bindStringOrNull(start + 3, model.getDownloadPath());
    statement.bindStringOrNull(start + 4, model.getThumbnailPath());
    statement.bindLong(start + 5, model.getPhotoAssetOnServer() ? 1L : 0L);
    statement.bindLong(start + 6, model.isDeleted() ? 1L : 0L);
    statement.bindLong(start + 7, model.getUploadAttempts());
    statement.bindStringOrNull(start + 8, model.getUploadStatus() != null ? model.getUploadStatus().name() : null);
    statement.bindStringOrNull(start + 9, model.getDownloadStatus() != null ? model.getDownloadStatus().name() : null);
    statement.bindStringOrNull(start + 10, model.getOrigin() != null ? model.getOrigin().name() : null);
    // The converter turns the Date into the Long stored in the INTEGER column.
    statement.bindNumberOrNull(start + 11, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(start + 12, model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PhotoModel model) {
    // Used for the compiled insert, whose first column is id. The id binds to 1 and the other
    // twelve values shift by one, so uuid lands on 2 and updatedAt on 13.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PhotoModel model) {
    // Twelve SET values come first, in the query's order, then id twice. Position 13 sets id to
    // itself and position 14 is the WHERE key, so an update cannot move a row to another id.
    statement.bindStringOrNull(1, model.getUuid());
    statement.bindStringOrNull(2, model.getLocalURI());
    statement.bindStringOrNull(3, model.getDownloadPath());
    statement.bindStringOrNull(4, model.getThumbnailPath());
    statement.bindLong(5, model.getPhotoAssetOnServer() ? 1L : 0L);
    statement.bindLong(6, model.isDeleted() ? 1L : 0L);
    statement.bindLong(7, model.getUploadAttempts());
    statement.bindStringOrNull(8, model.getUploadStatus() != null ? model.getUploadStatus().name() : null);
    statement.bindStringOrNull(9, model.getDownloadStatus() != null ? model.getDownloadStatus().name() : null);
    statement.bindStringOrNull(10, model.getOrigin() != null ? model.getOrigin().name() : null);
    statement.bindNumberOrNull(11, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(12, model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindLong(13, model.getId());
    statement.bindLong(14, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PhotoModel model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so that SQLite's AUTOINCREMENT assigns it; it pairs with
    // bindToInsertStatement.
    return "INSERT INTO `PhotoModel`(`uuid`,`localURI`,`downloadPath`,`thumbnailPath`,`photoAssetOnServer`,`isDeleted`,`uploadAttempts`,`uploadStatus`,`downloadStatus`,`origin`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, for writing a row under an id the model already holds; it pairs with
    // bindToStatement.
    return "INSERT INTO `PhotoModel`(`id`,`uuid`,`localURI`,`downloadPath`,`thumbnailPath`,`photoAssetOnServer`,`isDeleted`,`uploadAttempts`,`uploadStatus`,`downloadStatus`,`origin`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PhotoModel` SET `uuid`=?,`localURI`=?,`downloadPath`=?,`thumbnailPath`=?,`photoAssetOnServer`=?,`isDeleted`=?,`uploadAttempts`=?,`uploadStatus`=?,`downloadStatus`=?,`origin`=?,`createdAt`=?,`updatedAt`=?,`id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PhotoModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. Enum columns are TEXT;
    // booleans and dates are INTEGER.
    return "CREATE TABLE IF NOT EXISTS `PhotoModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `localURI` TEXT, `downloadPath` TEXT, `thumbnailPath` TEXT, `photoAssetOnServer` INTEGER, `isDeleted` INTEGER, `uploadAttempts` INTEGER, `uploadStatus` TEXT, `downloadStatus` TEXT, `origin` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PhotoModel model) {
    // The getXOrDefault calls read a missing or NULL column as the cursor's default, such as 0,
    // null or false, instead of failing.
    model.setId(cursor.getLongOrDefault("id"));
    model.setUuid(cursor.getStringOrDefault("uuid"));
    model.setLocalURI(cursor.getStringOrDefault("localURI"));
    model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
    model.setThumbnailPath(cursor.getStringOrDefault("thumbnailPath"));
    model.setPhotoAssetOnServer(cursor.getBooleanOrDefault("photoAssetOnServer"));
    model.setDeleted(cursor.getBooleanOrDefault("isDeleted"));
    model.setUploadAttempts(cursor.getIntOrDefault("uploadAttempts"));
    int index_uploadStatus = cursor.getColumnIndex("uploadStatus");
    if (index_uploadStatus != -1 && !cursor.isNull(index_uploadStatus)) {
      // valueOf needs the exact constant name that the binds wrote, and any other text throws
      // IllegalArgumentException. With no column or a NULL value, the model keeps the value it
      // already had (LOCAL on a new instance), unlike origin below, which is reset to null.
      model.setUploadStatus(PhotoModel.UploadStatus.valueOf(cursor.getString(index_uploadStatus)));
    }
    int index_downloadStatus = cursor.getColumnIndex("downloadStatus");
    if (index_downloadStatus != -1 && !cursor.isNull(index_downloadStatus)) {
      // Same rule as above; a missing or NULL value keeps SERVER_DEFINITION on a new instance.
      model.setDownloadStatus(PhotoModel.DownloadStatus.valueOf(cursor.getString(index_downloadStatus)));
    }
    int index_origin = cursor.getColumnIndex("origin");
    if (index_origin != -1 && !cursor.isNull(index_origin)) {
      model.setOrigin(PhotoModel.Origin.valueOf(cursor.getString(index_origin)));
    } else {
      model.setOrigin(null);
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      // The stored Long goes back through the same converter to a Date; a missing or NULL value
      // gives null.
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
    } else {
      model.setCreatedAt(null);
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updatedAt)));
    } else {
      model.setUpdatedAt(null);
    }
  }

  @Override
  public final boolean exists(PhotoModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the row was never inserted, so the count query is skipped and the
    // result is false.
    return model.getId() > 0 && SQLite.selectCountOf().from(PhotoModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PhotoModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The row is identified by id alone; uuid plays no part in exists, update or delete.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
