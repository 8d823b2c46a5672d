/*
 * A stage labelled "ST" that keeps its channel; Channel uses it alone when it has neither mute nor
 * meter level.
 */
package lorviDex.channel4;

import lorviDex.property.Property;

final class SimpleStereoStage extends Stage {

  final Channel channel;

  SimpleStereoStage(Channel ch, Property<Boolean> property, Property<Float> level) {
    super(property, level);

    channel = ch;
  }

  @Override
  public final String getLabel() {
    return "ST";
  }
}
