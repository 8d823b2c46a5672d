/*
 * A stage labelled "M" that keeps its channel; Channel passes its mute as the enabled property and
 * meterLevel as the level.
 */
package lorviDex.channel4;

import lorviDex.property.Property;

final class MonoStage extends Stage {

  final Channel channel;

  MonoStage(Channel ch, Property<Boolean> property, Property<Float> level) {
    super(property, level);

    channel = ch;
  }

  @Override
  public final String getLabel() {
    return "M";
  }
}
