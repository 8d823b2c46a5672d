/*
 * Drives a signal source selector. sourceParam chooses between PAFL and a channel source,
 * channelParam holds the chosen channel, and a SelectionBinding ties both to the mixer.
 * SourceChoiceProvider merges the two into one choice list of Off, PAFL and each mono channel, and
 * serves as the inherited delay property. apply uses it to point the selector at a channel, after
 * switching activeParam on. A 62-entry sample array starts filled with -100.
 */
package lorviDex.sources;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.channel2.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.delay2.DelayControl;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.selection.SelectionBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SourceSelector extends DelayControl {
  public final Property<Integer> sourceParam;
  public final Property<Integer> channelParam;
  public Property<Boolean> activeParam;
  /**
   * Whether the source sends two channels of samples: PAFL does, a channel does not.
   */
  public final Property<Boolean> stereo = BaseProperty.of(true);

  public SourceSelector(ProcessContext<?> context) {
    ItemRegistry processor = context.getRegistry();
    sourceParam = context.properties.integerProperty(null, 0);
    channelParam = context.properties.integerProperty(null, 0);

    processor.register(
        new SelectionBinding(
            processor,
            "13065/0",
            "13071/0",
            channelParam,
            sourceParam));
    activeParam = context.properties.booleanProperty("13066/0/0", false);
    processor.register(activeParam);

    delay = new SourceChoiceProvider(context, channelParam, sourceParam);
    // A source value of 0 means PAFL, so stereo is true only then; the listener passes its source
    // through unchanged.
    sourceParam.addListener((value, source) -> stereo.setValue(value == 0, source));

    float[] sampleValues = new float[62];
    samples = BaseProperty.of(sampleValues);

    enabled = BaseProperty.of(Boolean.FALSE);
    Arrays.fill(sampleValues, -100.0F);
  }

  @Override
  public final void apply(int which, ProcessContext<?> context) {
    Channel channel = context.channels[which];
    // Stereo channels are left out of the choice list, so they are ignored here too.
    if (channel.isStereo()) {
      return;
    }

    int fqn = channel.mode.index;
    // activeParam is written only when false, with this as the source, and before the channel is
    // selected.
    if (!activeParam.getValue()) {
      activeParam.setValue(true, this);
    }
    // The channel's mode index goes through SourceChoiceProvider.setValue, which also moves
    // sourceParam to 2.
    delay.setValue(fqn, context);
  }

  static final class SourceChoiceProvider extends ConvertingProperty {
    private final ProcessContext<?> context;
    private final Property<Integer> selectParam;

    @Override
    public final void setValue(Object data, Object source) {
      Integer i = (Integer) data;
      // A value of -1 selects PAFL: sourceParam 0, channelParam -1. A value of -2 selects Off:
      // sourceParam 2, channelParam -1. Any other value is a channel, with sourceParam forced to 2
      // first.
      if (i == -1) {
        selectParam.setValue(0, source);
        this.source.setValue(-1, source);
        return;
      }
      if (i == -2) {
        selectParam.setValue(2, source);
        this.source.setValue(-1, source);
        return;
      }

      if (selectParam.getValue() != 2) {
        selectParam.setValue(2, source);
      }
      this.source.setValue(i, source);
    }

    /**
     * @param source property this provider is based on
     * @param selectParam property used to discern pafl/source mode
     */
    public SourceChoiceProvider(
        ProcessContext<?> context, Property<Integer> source, Property<Integer> selectParam) {
      super(source);
      this.context = context;
      this.selectParam = selectParam;
    }

    @Override
    public final ParameterRange getConverter() {
      // The list is built fresh on each call from the current channels: Off, PAFL, then each mono
      // channel numbered from 2. The last argument of each choice matches what getValue returns.
      List<Choice> convert = new ArrayList<>(context.channels.length + 1);
      convert.add(new Choice("Off", 0, -2));
      convert.add(new Choice("PAFL", 1, -1));
      int import_ = 2;
      for (Channel ch : context.channels) {
        if (ch.isStereo()) {
          continue;
        }
        convert.add(new Choice(ch.toString(), import_, ch.mode.index));
        import_++;
      }
      Choice[] values = convert.toArray(new Choice[] {});
      return new ChoiceSet("Source", values);
    }

    @Override
    public final void attach() {
      super.attach();
      // getValue also depends on sourceParam, so the provider listens to it besides the base
      // attach; detach removes that listener again.
      selectParam.addListener(this);
    }

    @Override
    public final void detach() {
      super.detach();
      selectParam.removeListener(this);
    }

    @Override
    public final Object getValue() {
      // Reverses setValue: sourceParam 0 reads as -1 (PAFL), channelParam -1 reads as -2 (Off),
      // and anything else is the channel's mode index. For example, sourceParam 2 with
      // channelParam 5 reads as 5.
      if (selectParam.getValue() == 0) {
        return -1;
      }
      int value = (Integer) source.getValue();
      if (value == -1) {
        return -2;
      }
      return value;
    }
  }
}
