package lorviDex.follow;

import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * The session's "Follow Ch select" and "Follow Mix select" switches (MixerController loads them
 * from the mixer settings' followChSelect and followMixSelect). The console's own selection
 * messages are not in this code, so nothing follows them yet.
 */
public final class FollowSettings {
    public final Property<Boolean> followChannel = BaseProperty.of(Boolean.FALSE);
    public final Property<Boolean> followMix = BaseProperty.of(Boolean.FALSE);

    public FollowSettings(ProcessContext<?> context) {
    }
}
