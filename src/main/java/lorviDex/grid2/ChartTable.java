/*
 * Builds one grid row whose leading cells are text labels and whose last cell is a set of
 * clickable sliders. bind attaches each leading label to the string property at the same position.
 * A click on any slider reaches one shared callback, which passes the integer it receives,
 * together with the row's value field, to sink.
 */
package lorviDex.grid2;

import lorviDex.menu.ActivityRequest;
import lorviDex.grid.ColumnSpec;
import lorviDex.grid.GridRow;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.model2.IndexedSink;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.knob.SliderControl;
import lorviDex.assets.FontManager;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;
import lorviDex.clickable.ClickableWrapper;

import java.util.ArrayList;
import java.util.List;

/* grid row of text labels followed by a last column of clickable sliders,
   a click on a slider is passed to the sink with its column index
 */
public class ChartTable<P> extends GridRow<Widget, P>
{
   protected final ColumnSet columns2;
   public IndexedSink<P> sink;

   public ChartTable(Navigator context, int index, ColumnSpec[] columns, ActivityRequest[] sliders)
   {
      super(context, index);

      // One label per column except the last, so child indices 0 to length-2 line up with the
      // cells used in bind; the ColumnSet is then added after them as the final child.
      for (int i=0; i<columns.length-1; i++)
         addChild(new TextLabel(context, "", 1, 0));

      // last column
      columns2	=new ColumnSet(context, sliders);
      addChild(columns2);

      ChartTable<P> owner	=this;
      // Every wrapper shares this one callback; sink must be assigned before any slider is
      // clicked, because fireChange calls it without a check.
      Callback callback	=idx->owner.fireChange(idx);
      for (ClickableWrapper<SliderControl> item : columns2.cells)
         item.listener	=callback;
   }

   private void fireChange(int columnIndex)
   {
      sink.accept(columnIndex, value);
   }

   @Override public void bind(Property<String>[] cells, P value)
   {
      super.bind(cells, value);

      // Stops before the last cell because that column holds the sliders, not a label, and the
      // instanceof check skips any child that is not a TextLabel.
      for (int i=0; i<cells.length-1; i++)
      {
         Widget w	=children.get(i);
         if (w instanceof TextLabel)
            ((TextLabel) w).bind(cells[i]);
      }
   }

   public static final class ColumnSet extends WidgetContainer
   {
      final List<ClickableWrapper<SliderControl>> cells	=new ArrayList<>();

      public ColumnSet(Navigator context, ActivityRequest[] sliders)
      {
         super(context);

         for (ActivityRequest slider : sliders)
         {
            SliderControl sc	=new SliderControl(context, slider.value, slider.options);
            sc.getLabel().setFont(FontManager.sizeS);

            ClickableWrapper<SliderControl> cl	=new ClickableWrapper<>(context, sc, slider.title);
            addChild(cl);
            cells.add(cl);
         }
      }

      @Override public final void layout()
      {
         BoxLayout box	=new RowLayout(2, Dimens.gap);

         for (Widget cell : cells)
            box.addChild(cell);

         new PaddedLayout(box.build()).build().setBounds(left, top, width, height);
      }
   }
}
