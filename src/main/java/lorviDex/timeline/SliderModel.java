/*
 * Shows a slider whose position is current divided by total, both taken from a Selectable, with
 * time labels above and below. ValueWatcher recomputes the position whenever either property
 * changes, and releasing a touch turns the position back into an index that becomes the new
 * selection. bindSource must run before any recalculation or touch, since those read the bound
 * properties.
 */
package lorviDex.timeline;

import lorviDex.binding2.TimeFormatBinding;
import lorviDex.binding4.Selectable;
import lorviDex.panel.BasePanel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.assets.FontManager;
import lorviDex.ui.Dimens;

public final class SliderModel extends BasePanel
{
   private final ValueWatcher watcher	=new ValueWatcher();
   private Property<Integer> total;
   private Property<Integer> current;
   private Selectable source;
   // A display-only slider ignores touches.
   public boolean editable	=true;

   public SliderModel(Navigator context)
   {
      super(context);
      topLabel.setAlign(1);
      bottomLabel.setAlign(2);

      topLabel.setFont(FontManager.sizeS);
      bottomLabel.setFont(FontManager.sizeS);

      touchHandler.sensitivity	=1;
      inited	=false;
   }

   /**
    * Detaches the watcher from the previously bound properties so a rebind does not leave it
    * listening to both sources.
    */
   public final void bindSource(Selectable source)
   {
      this.source	=source;
      if (total!=null)
         total.removeListener(watcher);
      if (current!=null)
         current.removeListener(watcher);
      total	=source.getPrimaryIndex();
      current	=source.getSecondaryIndex();

      total.addListener(watcher);
      current.addListener(watcher);

      topLabel.bind(new TimeFormatBinding(current));
      TimeFormatBinding b	=new TimeFormatBinding(source.getTertiaryIndex());
      // The bottom label shows the tertiary index as a negative time.
      b.negative	=true;
      bottomLabel.bind(b);
   }

   @Override public final void layout()
   {
      super.layout();

      float h2	=Dimens.unit*10;
      float g2	=Dimens.unit*2;

      topLabel.setBounds(left+g2, top+g2, width, h2);
      bottomLabel.setBounds(left, top+g2, width-g2, h2);
   }

   // actions
   protected final void recalculate()
   {
      // Skipped while dragging so outside updates do not pull the thumb away from the finger; with
      // total 200 and current 50 the value is 0.25.
      if (touching)
         return;

      // set normalized value
      int tot	=total.getValue();
      int val	=current.getValue();
      setValue(value=(float) val/(float) tot);
   }

   @Override public final boolean touchDown(float x, float y, int button)
   {
      Selectable list2	=source;
      // No touch is taken on a display-only slider or while nothing is selected.
      if (!editable || !list2.hasSelection())
         return false;

      touching	=true;
      touchHandler.onPointerDown(x, y, button);
      return true;
   }

   @Override public final void touchDragged(float x, float y)
   {
      if (!touching)
         return;

      touchHandler.hitTest(x, y);
   }

   @Override public final void touchUp(float x, float y, int button)
   {
      if (!touching)
         return;

      touchHandler.release();
      float f	=value;

      int tot	=total.getValue();
      // Truncates back to an index: value 0.25 with total 200 selects 50.
      int val	=(int) ((float) tot*f);

      // move selection
      Selectable list2	=source;
      list2.setSelection(val);

      touching	=false;
   }

   @Override public final void onDrag(float deltaTime)
   {
      value+=deltaTime;
      setValue(value);
   }

   /*
      data binding
    */

   final class ValueWatcher implements ChangeListener
   {
      @Override public final void dataChanged(Object data, Object source)
      {
         recalculate();
      }
   }
}
