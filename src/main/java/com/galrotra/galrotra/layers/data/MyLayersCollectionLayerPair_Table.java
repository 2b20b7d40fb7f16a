/*
 * Maps MyLayersCollectionLayerPair objects to and from rows of the `MyLayersCollectionLayerPair`
 * SQLite table for DBFlow, with one row per pairing of a collection code, a layer id and a layer
 * group code, plus on/off, transparency and a set of on-layer ids. The static Property fields name
 * the columns for typed queries, while the bind methods fill the `?` slots of the SQL strings
 * returned by the query getters, so the order of binds must match the column order in those
 * strings. loadFromCursor does the reverse, reading each column by name. The integer set in
 * onLayers is stored as TEXT through the adapter's own IntSetConverter, which both the bind code
 * and the static onLayers property use.
 */
package com.galrotra.galrotra.layers.data;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

import java.util.Set;

public final class MyLayersCollectionLayerPair_Table extends ModelAdapter<MyLayersCollectionLayerPair> {
  public static final Property<Integer> id = new Property<Integer>(MyLayersCollectionLayerPair.class, "id");

  public static final Property<String> collection_uniqueCode = new Property<String>(MyLayersCollectionLayerPair.class, "collection_uniqueCode");

  public static final Property<Integer> layer_layerId = new Property<Integer>(MyLayersCollectionLayerPair.class, "layer_layerId");

  public static final Property<String> layerGroup_uniqueCode = new Property<String>(MyLayersCollectionLayerPair.class, "layerGroup_uniqueCode");

  public static final Property<Boolean> isOn = new Property<Boolean>(MyLayersCollectionLayerPair.class, "isOn");

  public static final Property<Double> transparency = new Property<Double>(MyLayersCollectionLayerPair.class, "transparency");

  /**
   * The getter looks up whatever adapter FlowManager has registered for the model class and casts
   * it to this class, so queries on onLayers convert values with the same IntSetConverter instance
   * that the bind and load code use.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, Set<Integer>> onLayers = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, Set<Integer>>(MyLayersCollectionLayerPair.class, "onLayers", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        ModelAdapter adapter = (ModelAdapter) FlowManager.getInstanceAdapter(modelClass);
        return ((MyLayersCollectionLayerPair_Table) adapter).typeConverterIntSetConverter;
      }
    });

  /**
   * Lists the seven columns in the same order as the CREATE TABLE and the full insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, collection_uniqueCode, layer_layerId, layerGroup_uniqueCode, isOn, transparency, onLayers};

  public final IntSetConverter typeConverterIntSetConverter = new IntSetConverter();

  public MyLayersCollectionLayerPair_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MyLayersCollectionLayerPair> getModelClass() {
    return MyLayersCollectionLayerPair.class;
  }

  @Override
  public final String getTableName() {
    return "`MyLayersCollectionLayerPair`";
  }

  @Override
  public final MyLayersCollectionLayerPair newInstance() {
    return new MyLayersCollectionLayerPair();
  }

  @Override
  public final void updateAutoIncrement(MyLayersCollectionLayerPair model, Number id) {
    // Called after an insert to copy the row id that SQLite generated back into the model,
    // narrowed to int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(MyLayersCollectionLayerPair model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<MyLayersCollectionLayerPair> createSingleModelSaver() {
    // AutoIncrementModelSaver works with updateAutoIncrement and getAutoIncrementingId, so `id` is
    // left out of the plain insert and is filled in from the database afterwards.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      MyLayersCollectionLayerPair model, int start) {
    // Slots are offset by start: with start 0 the six values fill the six `?` of
    // getInsertStatementQuery, which has no `id`; with start 1 they fill slots 2 to 7 after `id`.
    String collectionUniqueCode = model.getCollectionUniqueCode();
    if (collectionUniqueCode != null) {
      statement.bindString(start + 1, collectionUniqueCode);
    } else {
      statement.bindNull(start + 1);
    }
    Number layerLayerId = model.getLayerLayerId();
    if (layerLayerId != null) {
      statement.bindNumber(start + 2, layerLayerId);
    } else {
      statement.bindNull(start + 2);
    }
    String layerGroupUniqueCode = model.getLayerGroupUniqueCode();
    if (layerGroupUniqueCode != null) {
      statement.bindString(start + 3, layerGroupUniqueCode);
    } else {
      statement.bindNull(start + 3);
    }
    // Booleans are stored as INTEGER 1 or 0; transparency is a primitive double and is always
    // bound, never NULL.
    statement.bindLong(start + 4, model.isOn() ? 1L : 0L);
    statement.bindDouble(start + 5, model.getTransparency());
    // A null set is stored as SQL NULL without calling the converter; a non-null set is stored as
    // whatever string the converter returns, and NULL if that is null.
    String refonLayers = null;
    Set<Integer> onLayers = model.getOnLayers();
    if (onLayers != null) {
      refonLayers = typeConverterIntSetConverter.getDBValue(onLayers);
    }
    if (refonLayers != null) {
      statement.bindString(start + 6, refonLayers);
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      MyLayersCollectionLayerPair model) {
    // Binds `id` into slot 1, then reuses the insert binding with start 1 so the other six columns
    // land in slots 2 to 7 of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      MyLayersCollectionLayerPair model) {
    // Slot 1 is the `id` in the SET list; the same id is bound again into slot 8 for the WHERE
    // clause, so the update targets the row with this id and leaves its id unchanged.
    statement.bindLong(1, model.getId());
    String collectionUniqueCode = model.getCollectionUniqueCode();
    if (collectionUniqueCode != null) {
      statement.bindString(2, collectionUniqueCode);
    } else {
      statement.bindNull(2);
    }
    Number layerLayerId = model.getLayerLayerId();
    if (layerLayerId != null) {
      statement.bindNumber(3, layerLayerId);
    } else {
      statement.bindNull(3);
    }
    String layerGroupUniqueCode = model.getLayerGroupUniqueCode();
    if (layerGroupUniqueCode != null) {
      statement.bindString(4, layerGroupUniqueCode);
    } else {
      statement.bindNull(4);
    }
    statement.bindLong(5, model.isOn() ? 1L : 0L);
    statement.bindDouble(6, model.getTransparency());
    String refonLayers = null;
    Set<Integer> onLayers = model.getOnLayers();
    if (onLayers != null) {
      refonLayers = typeConverterIntSetConverter.getDBValue(onLayers);
    }
    if (refonLayers != null) {
      statement.bindString(7, refonLayers);
    } else {
      statement.bindNull(7);
    }
    // Fills the eighth `?`, the `WHERE id=?` condition.
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      MyLayersCollectionLayerPair model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MyLayersCollectionLayerPair`(`collection_uniqueCode`,`layer_layerId`,`layerGroup_uniqueCode`,`isOn`,`transparency`,`onLayers`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MyLayersCollectionLayerPair`(`id`,`collection_uniqueCode`,`layer_layerId`,`layerGroup_uniqueCode`,`isOn`,`transparency`,`onLayers`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MyLayersCollectionLayerPair` SET `id`=?,`collection_uniqueCode`=?,`layer_layerId`=?,`layerGroup_uniqueCode`=?,`isOn`=?,`transparency`=?,`onLayers`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MyLayersCollectionLayerPair` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is INTEGER PRIMARY KEY AUTOINCREMENT; every other column is nullable and has no
    // default.
    return "CREATE TABLE IF NOT EXISTS `MyLayersCollectionLayerPair`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `collection_uniqueCode` TEXT, `layer_layerId` INTEGER, `layerGroup_uniqueCode` TEXT, `isOn` INTEGER, `transparency` REAL, `onLayers` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MyLayersCollectionLayerPair model) {
    // For every column, a missing column (index -1) or an SQL NULL falls back to a default: 0 for
    // id and transparency, false for isOn, and null for the codes and the layer id.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_collection_uniqueCode = cursor.getColumnIndex("collection_uniqueCode");
    if (index_collection_uniqueCode != -1 && !cursor.isNull(index_collection_uniqueCode)) {
      model.setCollectionUniqueCode(cursor.getString(index_collection_uniqueCode));
    } else {
      model.setCollectionUniqueCode(null);
    }
    int index_layer_layerId = cursor.getColumnIndex("layer_layerId");
    if (index_layer_layerId != -1 && !cursor.isNull(index_layer_layerId)) {
      model.setLayerLayerId(cursor.getInt(index_layer_layerId));
    } else {
      model.setLayerLayerId(null);
    }
    int index_layerGroup_uniqueCode = cursor.getColumnIndex("layerGroup_uniqueCode");
    if (index_layerGroup_uniqueCode != -1 && !cursor.isNull(index_layerGroup_uniqueCode)) {
      model.setLayerGroupUniqueCode(cursor.getString(index_layerGroup_uniqueCode));
    } else {
      model.setLayerGroupUniqueCode(null);
    }
    int index_isOn = cursor.getColumnIndex("isOn");
    if (index_isOn != -1 && !cursor.isNull(index_isOn)) {
      model.setOn(cursor.getBoolean(index_isOn));
    } else {
      model.setOn(false);
    }
    int index_transparency = cursor.getColumnIndex("transparency");
    if (index_transparency != -1 && !cursor.isNull(index_transparency)) {
      model.setTransparency(cursor.getDouble(index_transparency));
    } else {
      model.setTransparency(0);
    }
    int index_onLayers = cursor.getColumnIndex("onLayers");
    if (index_onLayers != -1 && !cursor.isNull(index_onLayers)) {
      model.setOnLayers(typeConverterIntSetConverter.getModelValue(cursor.getString(index_onLayers)));
    } else {
      // For onLayers the null fallback still goes through the converter, so the model gets
      // whatever the converter returns for null.
      model.setOnLayers(typeConverterIntSetConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(MyLayersCollectionLayerPair model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or negative counts as absent without a query, which is the case for a
    // new model before its first insert; otherwise one COUNT query by primary key decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(MyLayersCollectionLayerPair.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MyLayersCollectionLayerPair model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is `id` alone, so update, delete and exists all match rows only by id.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
