/*
 * Holds one slot's label, enabled flag and index for the effect bank. isVisible follows the
 * enabled flag, and the subtitle is built from the one-based position and the label.
 */
package lorviDex.effects2;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.scene.SceneItem;

public final class EffectSlot extends BaseProperty<EffectSlot> implements SceneItem {
   public Property<String> label = BaseProperty.of("");
   public boolean enabled = false;
   public int index;

   protected EffectSlot(int index) {
      super(null);
      this.index = index;
   }

   @Override
   public final String toString() {
      // The position is one-based for display: index 0 with label "Intro" yields "1: Intro".
      return this.index + 1 + ": " + this.label.getValue();
   }

   @Override
   public final int getIndex() {
      return this.index;
   }

   @Override
   public final Property<String> getTitle() {
      return this.label;
   }

   @Override
   public final String getSubtitle() {
      return this.toString();
   }

   @Override
   public final boolean isVisible() {
      return this.enabled;
   }
}
