package lorviDex.mixer2;

import lorviDex.annotation.FieldOptions;
import lorviDex.data.TableMapper;
import lorviDex.data.MappingException;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.ChannelRange;
import lorviDex.option.Option;
import lorviDex.mixer3.MixerSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Abstract base for mixer nodes whose per-range flags are bound from settings. */
public abstract class MixerNode {
    /**
     * Keys are range indices as decimal strings, and values are style flags. Settings can
     * overwrite them during validate.
     */
    @FieldOptions(label = "tap")
    public final Map<String, Integer> styleMap = new HashMap<>();

    /**
     * The base ignores view. ChannelMixer overrides this to apply the bound flags to channels.
     */
    public void validate(final MixerSettings model, final ProcessContext<?> view) throws MappingException {
        this.validate(model);
    }

    /**
     * Binds the settings values onto this node's fields. Binding failures surface as
     * MappingException.
     */
    public final void validate(final MixerSettings model) throws MappingException {
        TableMapper.read(this, model.metering);
    }

    /**
     * Builds the group options from the channel ranges.
     */
    public abstract List<Group> buildGroups();

    /**
     * One option group. Its index is the index of the range it was built from.
     */
    public static final class Group {
        public final List<Option<String>> labels = new ArrayList<>();
        public final List<ChannelRange> items = new ArrayList<>();
        public final int index;

        public Group(final int index) {
            this.index = index;
        }
    }
}
