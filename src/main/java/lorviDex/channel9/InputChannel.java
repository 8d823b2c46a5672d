/*
 * Holds an input channel's name, color, input source and return source as registered properties
 * and fills them from parsed items. The stored name is read through NumberedNameProperty, which
 * splits a trailing "_N" into an index that also feeds the icon tag. The source properties come
 * from two later calls, initSource for preSource and bindReturn for returnSource and the return
 * switch, so getBindings, getSecondarySourceAdapter and itemParsed check for null.
 */
package lorviDex.channel9;

import lorviDex.binding2.IntChoiceProperty;
import lorviDex.binding.Binding;
import lorviDex.channel2.Channel;
import lorviDex.config2.ChannelConfig;
import lorviDex.settings2.IndexSources;
import lorviDex.config.ConfigGroup;
import lorviDex.adapters.IconProperty;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import lorviDex.channels2.ChannelConfigBase;
import lorviDex.source.SourceSelector;
import lorviDex.util.Strings;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import org.dranevik.mixingstation.core.data.console.channels.items.PairSource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputChannel extends ChannelConfig {
  @Binding(flags = 0x40)
  public Property<Integer> returnSource;
  final Property<String> name;
  private Property<Boolean> enabled;

  public InputChannel(ChannelConfigBase<?> config, String label) {
    String path = config.path;
    boolean saveEnabled = config.saveEnabled;
    ConfigGroup group = new ConfigGroup(path + "/config", this);
    name = config.context.properties.stringProperty(path + "/config/name", "", textParams);
    // saveEnabled goes with each registration here, and the config group is registered only when
    // it is true.
    config.registry.register(name, saveEnabled);
    // The numeric suffix of the name lives in this separate index, so nameParam can show the
    // name without its "_N" ending.
    BaseProperty<Integer> index = BaseProperty.of(Integer.valueOf(0));
    tag = new IconProperty(index);
    nameParam = new FallbackProperty<>(new NumberedNameProperty(name, index), label);
    color = config.context.properties.integerProperty(path + "/config/color", 7, config.context.parameters::colorConverter);
    config.registry.register(color, saveEnabled);
    if (saveEnabled) {
      config.registry.register(group);
    }
  }

  @Override
  public final void initSource(ChannelConfigBase srcConfig, Channel ch) {
    // Until initSource runs, preSource stays null and getBindings returns an empty array.
    preSource = srcConfig.context.properties.integerProperty(srcConfig.path + "/config/insrc", srcConfig.defaultSource,
        new SourceSelector(srcConfig.context, ch));
    srcConfig.registry.register(preSource, srcConfig.saveEnabled);
    indexParam = preSource;
  }

  public final void bindReturn(ChannelConfigBase<?> srcConfig, int defaultSource, Channel ch) {
    enabled = ch.routing.returnOn;
    returnSource = srcConfig.context.properties.integerProperty(srcConfig.path + "/config/rtnsrc", defaultSource);
    srcConfig.registry.register(returnSource, srcConfig.saveEnabled);
  }

  @Override
  public final IndexSources[] getBindings() {
    if (preSource == null)
      return new IndexSources[0];
    // When bindReturn has not run, returnSource is still null and the second pair wraps null.
    return new IndexSources[] { new PairSource(preSource, null), new PairSource(returnSource, null) };
  }

  @Override
  public final Property<Integer> getSecondarySourceAdapter() {
    return enabled == null ? null : new IntChoiceProperty(enabled, 1, 0);
  }

  @Override
  public final void itemParsed(int itemIdx, String value) {
    switch (itemIdx) {
    default:
      break;
    case 1:
      name.setValue(value, null);
      break;
    case 2:
      color.setValue(Integer.parseInt(value), null);
      break;
    case 3:
      // The value needs at least one character. With preSource set, "IN12" stores 11, the digits
      // from the third character minus one, while 'O', 'L' and 'R' store fixed slots and end the
      // case.
      char type3 = value.charAt(0);
      if (preSource != null) {
        if (type3 == 'I') {
          preSource.setValue(Integer.parseInt(value.substring(2)) - 1, null);
          break;
        }
        if (type3 == 'O') {
          preSource.setValue(18, null);
          break;
        }
        if (type3 == 'L') {
          preSource.setValue(16, null);
          break;
        }
        if (type3 == 'R') {
          preSource.setValue(17, null);
          break;
        }
      }
      // Reached when preSource is null or the letter is none of I, O, L, R. For 'U' the two digits
      // after it are halved when more text follows: "U06" stores 6, "U06A" stores 3.
      if (returnSource != null)
        if (type3 == 'U') {
          int mdcIndex = Integer.parseInt(value.substring(1, 3));
          int index = value.length() > 3 ? mdcIndex / 2 : mdcIndex;
          returnSource.setValue(index, null);
        }
      break;
    case 4:
      if (returnSource != null) {
        // Drops the first character and subtracts one, so "U05" stores 4.
        int mdcIdx = Integer.parseInt(value.substring(1)) - 1;
        returnSource.setValue(mdcIdx, null);
      }
      break;
    }
  }

  /**
   * Presents a name of the form "base_N" as the base name, keeping N in a separate index property.
   */
  static final class NumberedNameProperty extends BaseProperty<String> implements ChangeListener {
    private final Property<String> baseName;
    private final Property<Integer> index;
    private final IndexListener listener = new IndexListener();

    private final Pattern pattern;
    /**
     * Stays 100 unless the name has a LengthOption validator; with several, the last one wins.
     */
    private int maxLength;

    NumberedNameProperty(Property<String> name, Property<Integer> index) {
      super("");
      this.maxLength = 100;
      // The first group is greedy: "Kick_L_3" splits into "Kick_L" and 3.
      this.pattern = Pattern.compile("^(.*)_(\\d+)$");

      this.baseName = name;
      this.index = index;
      Option[] vv = name.getValidators();
      for (Option v : vv)
        if (v instanceof LengthOption) {
          this.maxLength = ((LengthOption) v).maxLength;
        }
      name.addListener(this);
      index.addListener(listener);
    }

    @Override
    public final byte[] toBytes() {
      return this.baseName.toBytes();
    }

    @Override
    public final String getKey() {
      return this.baseName.getKey();
    }

    @Override
    public final Option[] getValidators() {
      return this.baseName.getValidators();
    }

    @Override
    public final void setValue(String value, Object origin) {
      // Index 0 or 1 means no suffix, and the value goes unchanged into both properties.
      int idx = this.index.getValue();
      if (idx <= 1) {
        super.setValue(value, origin);
        this.baseName.setValue(value, origin);
        return;
      }
      // leave room for the "_N" suffix
      String str = Strings.truncate(value, this.maxLength - 3);
      super.setValue(str, origin);
      // With index 4 the stored name is the value truncated to maxLength - 3, which is 97 by
      // default, followed by "_4".
      this.baseName.setValue(str + '_' + this.index.getValue(), origin);
    }

    @Override
    public final void dataChanged(Object value, Object origin) {
      String str = (String) value;
      // Only changes with a null origin are split; any other origin, this property's own writes
      // included, is skipped, so those writes cannot loop back.
      if (origin == this || origin != null)
        return;
      Matcher m = this.pattern.matcher(str);
      if (m.matches())
        try {
          // A digit run too long for an int throws and falls through to the whole-string case with
          // index 0; "Ch_12" gives "Ch" and 12.
          int idx = Integer.parseInt(m.group(2));
          super.setValue(m.group(1), origin);
          // This write carries the null origin, which IndexListener ignores, so baseName is not
          // rebuilt from its own split.
          this.index.setValue(idx, origin);
          return;
        } catch (NumberFormatException numberFormatException) {
        }
      this.index.setValue(0, origin);
      super.setValue(str, origin);
    }

    final class IndexListener implements ChangeListener {
      @Override
      public final void dataChanged(Object value, Object origin) {
        Integer idx = (Integer) value;
        // Only index changes with some other non-null origin rebuild the stored name: the shown
        // name, plus "_N" when the index is above 1.
        if (origin == NumberedNameProperty.this || origin == null)
          return;
        String nameValue = NumberedNameProperty.this.getValue();
        if (idx <= 1) {
          NumberedNameProperty.this.baseName.setValue(nameValue, NumberedNameProperty.this);
          return;
        }
        NumberedNameProperty.this.baseName.setValue(nameValue + '_' + idx, NumberedNameProperty.this);
      }
    }
  }
}
