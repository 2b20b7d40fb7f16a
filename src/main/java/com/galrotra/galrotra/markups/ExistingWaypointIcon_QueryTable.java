/*
 * DBFlow query model adapter that builds ExistingWaypointIcon objects from cursor rows. A static
 * geoJson property describes the single column as a String stored in the database and an IconName
 * in the model. Its converter is looked up on the adapter instance, whose constructor creates a
 * WaypointIconGeoJsonConverter that loadFromCursor uses to turn the column text into the model's
 * icon.
 */
package com.galrotra.galrotra.markups;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ExistingWaypointIcon_QueryTable extends QueryModelAdapter<ExistingWaypointIcon> {
  /**
   * The property has no converter of its own; its getter resolves one on demand through the
   * registered adapter.
   */
  public static final TypeConvertedProperty<String, ExistingWaypointIcon.IconName> geoJson = new TypeConvertedProperty<String, ExistingWaypointIcon.IconName>(ExistingWaypointIcon.class, "geoJson", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast holds only while FlowManager registers this class as the instance adapter for the
      // model class passed in.
      ExistingWaypointIcon_QueryTable adapter = (ExistingWaypointIcon_QueryTable)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterWaypointIconGeoJsonConverter;
    }
  });

  public final WaypointIconGeoJsonConverter typeConverterWaypointIconGeoJsonConverter;

  public ExistingWaypointIcon_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverterWaypointIconGeoJsonConverter = new WaypointIconGeoJsonConverter();
  }

  @Override
  public final Class<ExistingWaypointIcon> getModelClass() {
    return ExistingWaypointIcon.class;
  }

  @Override
  public final ExistingWaypointIcon newInstance() {
    return new ExistingWaypointIcon();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExistingWaypointIcon model) {
    int index_geoJson = cursor.getColumnIndex("geoJson");
    // A missing column (index -1) and an SQL NULL are treated alike and take the else branch.
    if(index_geoJson != -1 && !cursor.isNull(index_geoJson)) {
      model.setIcon(typeConverterWaypointIconGeoJsonConverter.getModelValue(cursor.getString(index_geoJson)));
    } else {
      // setIcon is still called, so the converter decides the icon for a null input; for example,
      // a cursor with no geoJson column yields getModelValue(null).
      model.setIcon(typeConverterWaypointIconGeoJsonConverter.getModelValue(null));
    }
  }
}
