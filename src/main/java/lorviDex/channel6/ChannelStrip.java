/*
 * Builds the parts of one channel strip, creating each optional component only when the shared
 * layout's active rules include the rule that governs it. Properties are addressed by numbers
 * derived from the layout: the channel's base offset plus the position of a rule within its block.
 * Every check reads the layout's current selection, which createChannel sets to this strip's type
 * and index. Index 8 yields reduced channels; other indices yield override-capable channels that
 * configure may fill with override bands.
 */
package lorviDex.channel6;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelMode;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel7.AuxChannel;
import lorviDex.channel7.ChannelConfig;
import lorviDex.channel7.DcaGroupChannel;
import lorviDex.channel7.FilterChannel;
import lorviDex.channel7.GainChannel;
import lorviDex.channel7.GraphicEqChannel;
import lorviDex.channel7.InputChannel;
import lorviDex.channel7.LinkRouting;
import lorviDex.channel7.MixSendChannel;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.display.DisplayWorkspace;
import lorviDex.filter.FilterBand;
import lorviDex.filter.GraphicEq;
import lorviDex.filter.ParametricEq;
import lorviDex.dca.DcaGroup;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.settings.DynamicsSettings;
import lorviDex.source.SourceSelector;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.ActivatableData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class ChannelStrip
extends AbstractChannelItem {

@Override
public final ActivatableData createInfo() {
   Object info;
   // Rule 4 decides whether link routing info exists; ChannelPlanner later reads this object as
   // LinkRouting when pairing channels.
   if (this.layout.hasRule(4)) {
      info = new LinkRouting(this);
   } else {
      info = null;
   }

   return (ActivatableData)info;
}

@Override
public final GroupData createLink() {
   boolean dcaGroups = this.layout.hasRule(13);
   boolean muteGroups = this.layout.hasRule(11);

   // If neither DCA rule 13 nor mute rule 11 is present, there is no group data at all.
   if (!dcaGroups && !muteGroups) {
      return null;
   }

   DcaGroupChannel group = new DcaGroupChannel(this.context);

   if (muteGroups && this.context.muteGroups != null) {
      int count = this.context.muteGroups.length;
      Property[] properties = new Property[count];

      for (int i = 0; i < count; i++) {
         PropertyFactory factory = this.context.properties;
         // Mute group i maps to baseOffset plus the start of rule 11 plus i, defaulting to false.
         // With base 193 and four FX sends and returns, rule 11 starts 70 into a type 0 block, so
         // the first key is "263".
         Property<Boolean> property = factory.booleanProperty(
            String.valueOf(this.layout.baseOffset + this.layout.offsetOfRule(11) + i), false
         );
         registry.register(property);
         properties[i] = property;
      }

      // The mute group's path uses the channel sequence, not the layout offset.
      group.muteGroup = new DcaGroup(properties, "ch/" + this.sequence + "/grp/mute");
   }

   if (dcaGroups) {
      group.initDcaGroup(this);
   }

   return group;
}

@Override
public final DelayData createSettings() {
   Object settings;
   if (this.layout.hasRule(20)) {
      settings = new GainChannel(this);
   } else {
      settings = null;
   }

   return (DelayData)settings;
}

@Override
public final GraphicEq createGains() {
   Object gains;
   if (this.layout.hasRule(19)) {
      gains = new GraphicEqChannel(this);
   } else {
      gains = null;
   }

   return (GraphicEq)gains;
}

@Override
public final ParametricEq createLevels() {
   Object levels;
   if (this.layout.hasRule(9)) {
      levels = new lorviDex.channel7.ChannelStrip(this);
   } else {
      levels = null;
   }

   return (ParametricEq)levels;
}

@Override
public final DynamicsData createRange() {
   Object range;
   if (this.layout.hasRule(8)) {
      range = new InputChannel(this);
   } else {
      range = null;
   }

   return (DynamicsData)range;
}

@Override
public final DynamicsSettings createInputs() {
   Object inputs;
   if (this.layout.hasRule(7)) {
      inputs = new AuxChannel(this);
   } else {
      inputs = null;
   }

   return (DynamicsSettings)inputs;
}

@Override
public final PreampData createRouting() {
   Object routing;
   if (this.layout.hasRule(0)) {
      FilterChannel filter = new FilterChannel(this);
      if (this.layout.hasRule(6)) {
         filter.insertChain = new FilterChannel.FilterTypeBand(this, this.defaults.sendRange, false);
      }
      routing = filter;
   } else {
      routing = null;
   }

   return (PreampData)routing;
}

@Override
public final lorviDex.channel4.Channel createMix() {
   return new MixSendChannel(this);
}

@Override
public final Property<Boolean> createEnabledState() {
   Property<Boolean> enabled = null;
   // Rule 23 has size zero and only switches on this property. Its key is "/cfg/" plus the type's
   // span start plus the channel index.
   if (this.layout.hasRule(23)) {
      PropertyFactory factory = this.context.properties;
      ChannelLayout current = this.layout;
      // Index 0 has a span of 23, so channel 5 of index 0 gets "/cfg/28".
      enabled = factory.booleanProperty("/cfg/" + (current.spanOf(current.currentType) + current.currentLevel), false);
      registry.register(enabled);
   }

   return enabled;
}

@Override
public final ChannelMode createMode() {
   ChannelMode header = new ChannelMode(this.sequence);
   // Range indices 6 and 3 mark the header as secondary.
   if (this.type.index == 6 || this.type.index == 3) {
      header.secondary = true;
   }
   return header;
}

@Override
public final Channel createChannel() {
   Channel channel;
   // Index 8 still selects its type and level, so later rule checks apply to it, but it gets a
   // reduced channel instead of an override item.
   if (this.type.index == 8) {
      this.layout.selectType(this.type);
      this.layout.setLevel(this.index);
      channel = new Channel.ReducedChannel(false);
   } else {
      channel = super.createChannel();
   }

   return channel;
}

@Override
public final void configure(Channel channel) {
   // Rule 6 only applies to ranges 0, 4 and 6, which createChannel sends down the path that builds
   // a ChannelOverrideItem, so the cast below matches.
   if (this.layout.hasRule(6) && channel.routing == null) {

   FilterBand[] bands = new FilterBand[]{
      new FilterChannel.FilterTypeBand(this, this.defaults.panRange, true), new FilterChannel.HighCutBand(this)};

   ((ChannelOverrideItem)channel).overrideItems = bands;
   }
}

@Override
public final ConfigData createConfig() {
   // The label is the range key followed by the 1-based index.
   ChannelConfig config = new ChannelConfig(this, this.type.key + " " + (this.index + 1));
   ChannelLayout current;
   PropertyFactory factory;
   if (this.layout.hasRule(0)) {
      factory = this.context.properties;
      current = this.layout;
      // The first three entries of rule 0's four-entry block hold the source, send index and level
      // flag. Source defaults to index + 1000 and send index to index + 2000, so channel 0
      // defaults to 1000 and 2000.
      config.preSource = factory.integerProperty(
         String.valueOf(current.baseOffset + current.offsetOfRule(0)), this.index + 1000, new SourceSelector(this.context, this.channel)
      );
      registry.register(config.preSource);
      factory = this.context.properties;
      current = this.layout;
      config.sendIndex = factory.integerProperty(
         String.valueOf(current.baseOffset + current.offsetOfRule(0) + 1), this.index + 2000, new SourceSelector(this.context, this.channel)
      );
      registry.register(config.sendIndex);
      factory = this.context.properties;
      current = this.layout;
      config.levelValue = factory.booleanProperty(
         String.valueOf(current.baseOffset + current.offsetOfRule(0) + 2), true
      );
      registry.register(config.levelValue);
   }

   return config;
}

public ChannelStrip(ChannelArrayBuilder<DisplayWorkspace> builder, ChannelRange type, ChannelLayout layout) {
   super(builder, type, layout);
}}
