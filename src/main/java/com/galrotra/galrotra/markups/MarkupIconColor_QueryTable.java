/*
 * Maps query rows onto MarkupIconColor objects, converting the integer color column into an
 * RGBAColor with RGBAColorConverter. The static color property reaches that converter through the
 * adapter FlowManager holds for the model class. It therefore uses the same instance field that
 * loadFromCursor reads with.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.common.color.RGBAColor;
import com.galrotra.common.color.RGBAColorConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MarkupIconColor_QueryTable extends QueryModelAdapter<MarkupIconColor> {
  /**
   * COLOR
   */
  public static final TypeConvertedProperty<Integer, RGBAColor> color = new TypeConvertedProperty<Integer, RGBAColor>(MarkupIconColor.class, "color", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // Throws ClassCastException if the adapter registered for modelClass is not a
      // MarkupIconColor_QueryTable.
      return ((MarkupIconColor_QueryTable)FlowManager.getInstanceAdapter(modelClass)).typeConverterRGBAColorConverter;
    }
  });

  public final RGBAColorConverter typeConverterRGBAColorConverter = new RGBAColorConverter();

  public MarkupIconColor_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MarkupIconColor> getModelClass() {
    return MarkupIconColor.class;
  }

  @Override
  public final MarkupIconColor newInstance() {
    return new MarkupIconColor();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkupIconColor model) {
    int index_color = cursor.getColumnIndex("color");
    // setWaypointColor runs in both branches, so the model's color is overwritten on every row.
    // When the column is missing or NULL, the converter receives null, and what that yields
    // depends on RGBAColorConverter.
    if(index_color != -1 && !cursor.isNull(index_color)) {
      model.setWaypointColor(typeConverterRGBAColorConverter.getModelValue(cursor.getInt(index_color)));
    } else {
      model.setWaypointColor(typeConverterRGBAColorConverter.getModelValue(null));
    }
  }
}
