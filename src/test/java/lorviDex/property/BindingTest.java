package lorviDex.property;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import lorviDex.binding2.BindingFactory;
import lorviDex.registry.ItemRegistry;
import lorviDex.table.Bindable;
import org.junit.Test;

/** Two linked channels' switches, bound the way ChannelLinker binds them. */
public class BindingTest {
	private final List<String> sent = new ArrayList<>();
	private final ItemRegistry console = new ItemRegistry() {
		@Override
		public <T> void onRemove(Property<T> element) {
			sent.add(element.getKey() + "=" + element.getValue());
		}
	};
	private final BindingFactory mute1 = new BindingFactory(console, "ch/01/mute", 1);
	private final BindingFactory mute2 = new BindingFactory(console, "ch/02/mute", 0);

	@Test
	public void linkedSwitchesFollowEachOtherBothWaysWithoutEcho() {
		console.register(mute1);
		console.register(mute2);
		Property<Boolean> first = mute1.boolParam("Mute");
		Property<Boolean> second = mute2.boolParam("Mute");
		List<Boolean> heard = new ArrayList<>();
		first.addListener((v, s) -> heard.add(v));
		Binding<Boolean> link = new Binding<>(first, second);
		link.configure(true, true);
		link.nullIsFalse = true;
		link.bind(true, false);
		assertEquals(1, mute2.getValue());
		assertEquals(0, sent.size());

		second.setValue(false, this);
		assertEquals(0, mute1.getValue());
		assertEquals(List.of("ch/01/mute=0", "ch/02/mute=0"), sent);
		assertEquals(List.of(false), heard);

		// a console reply is mirrored to the other channel but not sent back
		Bindable reply = new Bindable();
		reply.key = "ch/01/mute";
		reply.value = 1;
		console.find(reply);
		assertEquals(1, mute2.getValue());
		assertEquals(2, sent.size());

		link.unbind();
		first.setValue(false, this);
		assertEquals(1, mute2.getValue());
		assertEquals(0, mute2.listenerCount());
	}
}
