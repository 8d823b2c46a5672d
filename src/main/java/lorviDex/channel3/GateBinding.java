/*
 * Follows each channel's gate state at one index and keeps a composite bus's children in step with
 * it. While a gate is true, the channel's input sends belong to the bus; when it turns false, they
 * are taken out again.
 */
package lorviDex.channel3;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property2.CompositeFloatValue;
import lorviDex.property2.PeakFloatValue;

import java.util.ArrayList;
import java.util.List;

public final class GateBinding {

	final CompositeFloatValue bus;

	public GateBinding(CompositeFloatValue bus, ProcessContext<?> context, int index) {
		this.bus = bus;

		for (int i = 0; i < context.channels.length; i++) {
			final Channel channel = context.channels[i];
			if (channel.source == null) {
				continue;
			}
			Property<Boolean>[] gates = channel.source.getDcaMuteStates();
			// A source whose gate array is too short for index is skipped, and later channels
			// still get their listener.
			if (index >= gates.length) {
				continue;
			}
			gates[index].addListener(new GateListener(channel));
		}
	}

	final class GateListener implements ChangeListener {

		private PeakFloatValue binding;
		private final Channel channel;

		private GateListener(Channel channel) {
			this.channel = channel;
		}

		@Override
		public final void dataChanged(Object _new, Object origin) {
			if ((Boolean) _new) {
				// Repeated true values do nothing once the child has been added, so this listener
				// never adds its child twice.
				if (binding == null) {
					binding = channel.getInputSends();
					bus.addChild(binding);
				}
			} else if (binding != null) {
				CompositeFloatValue bus = GateBinding.this.bus;
				PeakFloatValue source = binding;
				List<? extends PeakFloatValue> children = bus.children;
				int copySize = bus.children.size() - 1;
				// Example: with one child the result is an empty list; with children [a, b] and
				// binding a, the new list is [b].
				if (copySize <= 0) {
					bus.children = new ArrayList(0);
				} else {
					List temp = new ArrayList(copySize);
					int mSize = children.size();

					for (int i = 0; i < mSize; i++) {
						PeakFloatValue next = (PeakFloatValue) children.get(i);
						if (source != next) {
							temp.add(next);
						}
					}

					// A new list is assigned instead of editing in place, so a list read earlier
					// from bus.children keeps its contents.
					bus.children = temp;
				}

				binding = null;
			}

		}
	}
}
