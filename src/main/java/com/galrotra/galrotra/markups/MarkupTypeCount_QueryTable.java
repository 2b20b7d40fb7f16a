/*
 * Maps grouped rows onto MarkupTypeCount objects, each holding a markup type plus a total and a
 * visible count. The type column is stored as an integer and converted to MarkupType by
 * MarkupTypeConverter. The static type property reaches that converter through the adapter
 * FlowManager registers for the model class. The count and visibleCount properties are plain
 * integer columns for building queries.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.common.migration.MarkupType;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MarkupTypeCount_QueryTable extends QueryModelAdapter<MarkupTypeCount> {
  /**
   * TYPE column
   */
  public static final TypeConvertedProperty<Integer, MarkupType> type = new TypeConvertedProperty<>(MarkupTypeCount.class, "type", 
      true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast expects the adapter registered for modelClass to be this class; any other adapter
      // type throws ClassCastException.
      return ((MarkupTypeCount_QueryTable)FlowManager.getInstanceAdapter(modelClass)).typeConverterMarkupTypeConverter;
    }
  });

  /**
   * TOTAL COUNT column
   */
  public static final Property<Integer> count = new Property<>(MarkupTypeCount.class, "count");

  /**
   * VISIBLE COUNT column
   */
  public static final Property<Integer> visibleCount = new Property<>(MarkupTypeCount.class, "visibleCount");

  public final MarkupTypeConverter typeConverterMarkupTypeConverter = new MarkupTypeConverter();

  public MarkupTypeCount_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MarkupTypeCount> getModelClass() {
    return MarkupTypeCount.class;
  }

  @Override
  public final MarkupTypeCount newInstance() {
    return new MarkupTypeCount();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkupTypeCount model) {
    int index_type = cursor.getColumnIndex("type");
    // The type is set only when the column exists and is non-null; otherwise the model keeps the
    // type newInstance gave it.
    if(index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(typeConverterMarkupTypeConverter.getModelValue(cursor.getInt(index_type)));
    }
    // getIntOrDefault returns FlowCursor's default instead of failing when a column is missing or
    // NULL, so both counts are set on every row.
    model.setCount(cursor.getIntOrDefault("count"));
    model.setVisibleCount(cursor.getIntOrDefault("visibleCount"));
  }
}
