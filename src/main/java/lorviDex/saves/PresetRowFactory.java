/*
 * Maps each preset SceneItem to a Row that holds the item as its value and has three cells: label,
 * title and an empty action cell; PresetTable reads the title from cell 1.
 */
package lorviDex.saves;

import lorviDex.model2.BindableRows;
import lorviDex.model2.Row;
import lorviDex.property.Property;
import lorviDex.scene.SceneItem;

final class PresetRowFactory extends BindableRows {
   final PresetScreen.PresetPanel owner;

   PresetRowFactory(PresetScreen.PresetPanel panel) {
      super();
      this.owner = panel;
   }

   @Override
   public final Row toRow(Object item) {
      SceneItem scene = (SceneItem)item;
      Row row = new Row();
      row.value = scene;
      Property[] cells = new Property[3];
      cells[0] = scene.getLabel();
      cells[1] = scene.getTitle();
      cells[2] = null;
      row.cells = cells;
      return row;
   }
}
