/*
 * Builds a set of console parameters on the processor's item registry and exposes some of them
 * through the Config interface. The constructor creates every parameter and registers it at once,
 * and sizes the two flag arrays from the project layout. After that the getters only hand back
 * these same objects or fixed data. Labels come from collectChannels, which walks the project's
 * channel array in a fixed bus order. getOptions wraps this object in a SettingsLink that exposes
 * levelA.
 */
package lorviDex.console;

import lorviDex.binding2.NotBinding;
import lorviDex.channel2.Channel;
import lorviDex.protocol.MessageProcessor;
import lorviDex.layout.Layout;
import lorviDex.monitor.Config;
import lorviDex.param.BoolParam;
import lorviDex.param.FloatParam;
import lorviDex.param.IntParam;
import lorviDex.persist.Persist;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.registry.ItemRegistry;
import lorviDex.params.GainRange;
import lorviDex.params.LevelParam;
import lorviDex.scale.PanScale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Persist(id = "conSet")
public class ConsoleSettings implements Config {
    public final PeakFloatValue meterBank = new PeakFloatValue();
    public final Property<Boolean> phantomEnabled;
    public final Property<Boolean> padEnabled;
    public final Property<Boolean> polarityInverted;
    public final Property<Boolean> lowCutEnabled;
    public final Property<Float> inputGain;
    public final Property<Float> outputGain;
    public final Property<Integer> sourceIndex;
    public final Property<Float> levelA;
    public final Property<Float> levelB;
    /**
     * One flag per counted bus entry, at paths 21/23/0/0 upward; getToggles returns this array.
     */
    public final Property<Boolean>[] sourceFlags;
    public final Property<Boolean> linkEnabled;
    public final Property<Boolean> soloEnabled;
    public final Property<Boolean> muteEnabled;
    public final Property<Float> panLeft;
    public final Property<Float> panRight;
    public final Property<Boolean> lockEnabled;
    /**
     * Built with the same length as sourceFlags, at paths 21/30/0/0 upward.
     */
    public final Property<Boolean>[] routeFlags;

    /**
     * The registry is the channel's processor, and each parameter is registered right after it is
     * built, so registration order follows the order of the statements below. Float parameters
     * take their range either from project.parameters or from a range object created here.
     */
    public ConsoleSettings(lorviDex.connection.Channel<MessageProcessor> channel, ProcessContext project) {
        int length;
        ItemRegistry registry = channel.getProcessor();
        this.phantomEnabled = new BoolParam(registry, "21/8");
        registry.register(this.phantomEnabled);
        this.padEnabled = new BoolParam(registry, "21/13");
        registry.register(this.padEnabled);
        this.polarityInverted = new BoolParam(registry, "21/12");
        registry.register(this.polarityInverted);
        this.lowCutEnabled = new BoolParam(registry, "21/10");
        registry.register(this.lowCutEnabled);
        this.inputGain = new FloatParam(registry, "21/14", project.parameters.gainRange);
        registry.register(this.inputGain);
        this.outputGain = new FloatParam(registry, "21/15", new GainRange());
        registry.register(this.outputGain);
        // one entry per mix, stereo mix, group and matrix, plus one for the main bus
        length = ((Layout) project.layout).mixes.count + ((Layout) project.layout).stereoMixes.count + ((Layout) project.layout).groups.count + ((Layout) project.layout).matrices.count + 1;
        this.sourceIndex = new IntParam(registry, "21/20", 0, 0);
        registry.register(this.sourceIndex);
        this.levelA = project.properties.floatProperty("21/21/0", 0.0F, project.parameters.levelRange);
        registry.register(this.levelA);
        this.levelB = project.properties.floatProperty("21/22/0", 0.0F, new LevelParam());
        registry.register(this.levelB);
        // Worked example: 4 mixes, 2 stereo mixes, 0 groups and 0 matrices give length 7, so the
        // flags get paths 21/23/0/0 through 21/23/0/6.
        this.sourceFlags = new Property[length];
        for (int i = 0; i < this.sourceFlags.length; i++) {
            Property<Boolean> flag = project.properties.booleanProperty("21/23/0/" + String.valueOf(i), false);
            registry.register(flag);
            this.sourceFlags[i] = flag;
        }
        this.linkEnabled = new BoolParam(registry, "21/24");
        registry.register(this.linkEnabled);
        this.soloEnabled = new BoolParam(registry, "21/26");
        registry.register(this.soloEnabled);
        this.muteEnabled = new BoolParam(registry, "21/27");
        registry.register(this.muteEnabled);
        this.panLeft = new FloatParam(registry, "21/28", project.parameters.panRange);
        registry.register(this.panLeft);
        this.panRight = new FloatParam(registry, "21/29", new PanScale());
        registry.register(this.panRight);
        this.lockEnabled = new BoolParam(registry, "21/31");
        registry.register(this.lockEnabled);
        // Reuses the same length, so both flag arrays always have equal size.
        this.routeFlags = new Property[length];
        for (int i2 = 0; i2 < this.routeFlags.length; i2++) {
            Property<Boolean> flag = project.properties.booleanProperty("21/30/0/" + String.valueOf(i2), false);
            registry.register(flag);
            this.routeFlags[i2] = flag;
        }
    }

    /**
     * Copies slices of project.channels in the order mixes, stereo mixes, mains, groups, matrices,
     * each running from its section's offset for its count. The slices are copied into a new
     * ArrayList because a view from Arrays.asList cannot grow, so addAll on it would throw. A
     * section whose offset plus count passes the array end makes subList throw.
     */
    public static List<Channel> collectChannels(ProcessContext project) {
        List<Channel> arrayList = new ArrayList<>(Arrays.asList(project.channels).subList(((Layout) project.layout).mixes.offset, ((Layout) project.layout).mixes.offset + ((Layout) project.layout).mixes.count));
        arrayList.addAll(Arrays.asList(project.channels).subList(((Layout) project.layout).stereoMixes.offset, ((Layout) project.layout).stereoMixes.offset + ((Layout) project.layout).stereoMixes.count));
        arrayList.addAll(Arrays.asList(project.channels).subList(((Layout) project.layout).mains.offset, ((Layout) project.layout).mains.offset + ((Layout) project.layout).mains.count));
        arrayList.addAll(Arrays.asList(project.channels).subList(((Layout) project.layout).groups.offset, ((Layout) project.layout).groups.offset + ((Layout) project.layout).groups.count));
        arrayList.addAll(Arrays.asList(project.channels).subList(((Layout) project.layout).matrices.offset, ((Layout) project.layout).matrices.offset + ((Layout) project.layout).matrices.count));
        return arrayList;
    }

    @Override
    public final Property<Integer> getMode() {
        return this.sourceIndex;
    }

    @Override
    public final String[] getNames() {
        // A new array on each call, with these four entries in this fixed order.
        return new String[]{"Sine", "White noise", "Pink noise", "Band-pass"};
    }

    @Override
    public final Property<Float> getRange() {
        return this.levelB;
    }

    @Override
    public final Property<Boolean> isEnabled() {
        // Creates a new NotBinding around linkEnabled on each call instead of returning a stored
        // property.
        return new NotBinding(this.linkEnabled);
    }

    @Override
    public final Property<Boolean>[] getToggles() {
        return this.sourceFlags;
    }

    @Override
    public final String[] getLabels(ProcessContext<?> processContext) {
        // Label order follows collectChannels, where mains sit third. With a single main channel
        // the label count equals the sourceFlags length, because the constructor's +1 matches a
        // mains count of 1.
        List<Channel> arrayList = collectChannels((ProcessContext) processContext);
        String[] strArr = new String[arrayList.size()];
        int i = 0;
        for (Channel strip : arrayList) {
            int i2 = i + 1;
            strArr[i] = strip.toString();
            i = i2;
        }
        return strArr;
    }

    @Override
    public final Config.Option[] getOptions() {
        // A new SettingsLink on each call; it holds this object, so its getValue reads levelA
        // directly.
        return new Config.Option[]{new SettingsLink(this)};
    }

    @Override
    public final PeakFloatValue getOwner() {
        // Always null, so callers get no owner value from this config.
        return null;
    }
}
