package lorviDex.channel8;

import lorviDex.process.ProcessContext;
import lorviDex.options.Option;
import lorviDex.property.Property;
import lorviDex.strips.StripBase;

public final class TagList {

  /** Raw comma-separated tag string. */
  public final Property<String> tags;

  /** Constructs a TagList for the given Strip. */
  public TagList(final StripBase strip) {
    // Stored under the strip key plus ".tags", starting empty and with no flags.
    this.tags = ((ProcessContext) strip.context).properties.stringProperty(strip.getKey() + ".tags", "", new Option[0]);
    strip.registry.register(this.tags);
   }

  /** Returns the tags, split at commas. */
  public final String[] getTags() {
    // Java's split keeps spaces and inner empty entries but drops trailing ones, so "a,,b" gives
    // three items and "a,b," gives two.
    return this.tags.getValue().split(",");
  }
}
