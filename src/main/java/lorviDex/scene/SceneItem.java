package lorviDex.scene;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public interface SceneItem extends Selectable
{
    /**
     * The default label is the one-based position, so index 0 gives "1". A new property is created
     * on each call.
     */
    default Property<String> getLabel()
    {
        return BaseProperty.ofString(String.valueOf(getIndex() + 1));
    }

    /**
     * Returns the position of this object in the parent container.
     */
    int getIndex();

    Property<String> getTitle();
    
    String getSubtitle();
}
