/*
 * Maps rows of a query result onto MarkupFullGeoJsonModel objects, turning the stored geoJson text
 * into a JsonObject. The static geoJson property finds its converter at run time. It asks
 * FlowManager for the adapter registered for the model class and reads that adapter's converter
 * field. As a result, query building and loadFromCursor share one FullGeoJsonConverter instance.
 */
package com.galrotra.galrotra.markups;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MarkupFullGeoJsonModel_QueryTable extends QueryModelAdapter<MarkupFullGeoJsonModel> {
  /**
   * GEOJSON
   */
  public static final TypeConvertedProperty<String, JsonObject> geoJson = new TypeConvertedProperty<>(MarkupFullGeoJsonModel.class, "geoJson", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast expects FlowManager to return this adapter type for the model class; any other
      // adapter type throws ClassCastException here.
      return ((MarkupFullGeoJsonModel_QueryTable)FlowManager.getInstanceAdapter(modelClass)).typeConverterFullGeoJsonConverter;
    }
  });

  public final FullGeoJsonConverter typeConverterFullGeoJsonConverter = new FullGeoJsonConverter();

  public MarkupFullGeoJsonModel_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MarkupFullGeoJsonModel> getModelClass() {
    return MarkupFullGeoJsonModel.class;
  }

  @Override
  public final MarkupFullGeoJsonModel newInstance() {
    return new MarkupFullGeoJsonModel();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkupFullGeoJsonModel model) {
    int index_geoJson = cursor.getColumnIndex("geoJson");
    // A missing column (index -1) or a SQL NULL skips the setter, so the model keeps whatever
    // geoJson newInstance gave it.
    if(index_geoJson != -1 && !cursor.isNull(index_geoJson)) {
      model.setGeoJson(typeConverterFullGeoJsonConverter.getModelValue(cursor.getString(index_geoJson)));
    }
  }
}
