package lorviDex.groups.mapping;

import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.property.Property;
import lorviDex.routing.group.GroupSelector;

/**
 * A stored input group code shown as the index of that code among the selector's groups; an
 * unknown code reads as -1.
 */
public final class GroupIndexProperty extends ChoiceIndexProperty {
    public GroupIndexProperty(Property<String> source, GroupSelector groups) {
        super(source, groups.codes, groups);
    }
}
