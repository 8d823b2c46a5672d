/*
 * Contract for a container of scene items that exposes an observable current index and count, and
 * supports selection, renaming and removal by index.
 */
package lorviDex.scene;

import lorviDex.observable.ObservableArrayList;
import lorviDex.property.Property;

public interface SceneContainer
{
    Property<Integer> getCurrent();

    Property<Integer> getCount();

    ObservableArrayList<? extends SceneItem> getScenes();

    void setName(int index, String name);
    
    /**
     * Defaults to false; the naming defaults return "Scene" and "Scenes" unless overridden.
     */
    default boolean isEnabled()
    {
        return false;
    }
    
    void remove(int index);

    void select(int index);
    
    int indexOf(int index);

    default String getSingularName()
    {
        return "Scene";
    }

    default String getPluralName()
    {
        return "Scenes";
    }

    SceneItem getItem(int index);

    int isValid(int index);

    int size();
}
