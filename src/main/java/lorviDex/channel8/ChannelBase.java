/*
 * Abstract channel base that keeps the binding-factory slots, the settings object and the config
 * object passed to its constructor, and exposes them through the ChannelParams accessors. The on
 * and mode properties are public fields that the constructor leaves unset. enabled() and
 * getSelection() return whatever has been assigned to those fields, so they yield null until
 * someone assigns them. gain() returns null unless a subclass overrides it.
 */
package lorviDex.channel8;

import lorviDex.annotation.Bind;
import lorviDex.annotation2.Bindable;
import lorviDex.channel2.Channel;
import lorviDex.params.ParamContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.binding2.BindingFactory;

public abstract class ChannelBase implements ChannelParams {

  public abstract FloatValue createState();

  /** Channel enable/disable toggle. */
  @Bind(version = 2, method = "on")
  public @Bindable Property<Boolean> onControl;

  /** Channel mode selector (binding method: "mdl"). */
  @Bind(version = 2, method = "mdl")
  public Property<Integer> modeControl;

  /** Filter channel of this channel. */
  @Bindable
  public FilterChannel routing;

  /** Parameter source slots backing this channel. */
  @Bindable @Bind(method = "raw")
  public final BindingFactory[] sources;

  /** Channel settings reference. */
  public final Channel settings;

  /** Channel configuration reference. */
  public final ParamContext config;


  public ChannelBase (final BindingFactory[] slots, final ParamContext config, final Channel settings) {
    // The caller's array is stored by reference, so slots() hands back that same array and changes
    // to its entries are visible on both sides.
    this.sources = slots;
    this.settings = settings;
    this.config = config;
  }

  @Override public final BindingFactory[] slots() {
    return sources;
  }

  @Override public final Property<Boolean> enabled() {
    return onControl;
  }

  @Override public final Property<Integer> getSelection() {
    return modeControl;
  }

  /**
   * Default for channels without a gain control; callers must handle a null result.
   */
  @Override public Property<Float> gain() { return null; }
}
