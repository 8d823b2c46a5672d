/*
 * A stage labelled "ST" that keeps its channel; Channel pairs it with a MonoStage when mute or
 * meter level is set.
 */
package lorviDex.channel4;

import lorviDex.property.Property;

final class StereoStage extends Stage {

  final Channel channel;

  StereoStage(Channel ch, Property<Boolean> property, Property<Float> level) {
    super(property, level);

    channel = ch;
  }

  @Override
  public final String getLabel() {
    return "ST";
  }
}
