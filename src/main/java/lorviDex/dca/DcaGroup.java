package lorviDex.dca;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * The group assignments of a channel as one bitmask: bit i is member i, one boolean property per
 * DCA or mute group. Writing the mask writes every member; a member change updates the mask.
 */
public final class DcaGroup extends BaseProperty<Integer> implements ChangeListener<Boolean> {
    private final Property<Boolean>[] members;

    public DcaGroup(Property<Boolean>[] members, String key) {
        super(null, key, 0, null);
        this.members = members;
        for (Property<Boolean> member : members) {
            member.addListener(this);
        }
        this.value = mask();
    }

    private int mask() {
        int mask = 0;
        for (int i = 0; i < members.length; i++) {
            Boolean on = members[i].getValue();
            if (on != null && on) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    @Override
    public Integer getValue() {
        return mask();
    }

    /**
     * Like BaseProperty, a null third argument (setValueNoEcho) keeps the change from the
     * registry, so the members are then set without echo too.
     */
    @Override
    public void setValueFrom(Integer dat, Object source, Property<Integer> ignore) {
        for (int i = 0; i < members.length; i++) {
            boolean on = (dat & (1 << i)) != 0;
            if (ignore == null) {
                members[i].setValueNoEcho(on, source);
            } else {
                members[i].setValue(on, source);
            }
        }
    }

    @Override
    public void dataChanged(Boolean data, Object source) {
        value = mask();
        notifyListeners(source);
    }
}
