package lorviDex.devicelink;

import lorviDex.connection.Channel;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;
import lorviDex.showfile.Chunk;
import lorviDex.showfile.Header;
import lorviDex.showfile.Packet;
import lorviDex.showfile.WriteBuffer;
import lorviDex.table.Bindable;

import java.io.UnsupportedEncodingException;

/**
 * This class turns property values into messages for the device and sends them over the
 * output channel.
 */
public final class PropertyWriter extends ItemRegistry {
	/**
	 * Sends the value of the given property to the device. Keys starting with /cfg/ or
	 * /name/ are sent as configuration values or names, other keys as plain values.
	 *
	 * @param property the property to send.
	 * @param <T> the type of value for this property.
	 */
	@Override
	public final <T> void onRemove(Property<T> property) {
		Chunk chunk = new Chunk();
		chunk.header = new Header();
		chunk.header.tag = 19;
		String name = property.getKey();
		if (name.startsWith("/cfg/")) {
			name = name.substring(5);
			chunk.capacity = 0x10200;
		}
		if (name.startsWith("/name/")) {
			name = name.substring(6);
			chunk.header.tag = 24;
		}
		chunk.messageSize = Integer.parseInt(name);
		T o = property.getValue();
		if (o instanceof Boolean) {
			Boolean b = (Boolean) o;
			chunk.value = b.booleanValue() ? 1 : 0;
		} else if (o instanceof Float) {
			Float f = (Float) o;
			chunk.value = Float.floatToIntBits(f);
		} else if (o instanceof Integer) {
			Integer i = (Integer) o;
			chunk.value = i;
		} else if (o instanceof String) {
			try {
				chunk.data = Packet.encodeString((String) o);
			} catch (UnsupportedEncodingException e) {
				return;
			}
		}
		Channel<?> channel = this.channel;
		chunk.header.length = chunk.paddedLength() + 16 + 4;
		WriteBuffer buffer = new WriteBuffer(chunk.header.length);
		chunk.header.writeTo(buffer);
		int start = buffer.getWritePos();
		buffer.writeInt(chunk.messageSize);
		buffer.writeInt(chunk.capacity);
		if (chunk.data != null) {
			buffer.writeBytesAdvance(chunk.data, chunk.paddedLength());
		} else {
			buffer.writeInt(chunk.value);
		}
		buffer.writeInt(Header.checksum(buffer, start, buffer.getWritePos()));
		channel.send(buffer.getData());
	}

	final Bindable packet = new Bindable();

	/**
	 * Applies a name from the device to the property keyed /name/ followed by the index.
	 *
	 * @param index the index the name belongs to.
	 * @param name the name received from the device.
	 */
	public final void setName(int index, String name) {
		packet.key = "/name/" + index;
		packet.value = name;
		find(packet);
	}

	/**
	 * Applies every word of the packet as a configuration value, keyed /cfg/ followed by
	 * the index starting at the packet's first word.
	 *
	 * @param packet the packet carrying the values.
	 * @return the number of values applied.
	 */
	public final int writeConfig(Packet packet) {
		int start = packet.firstWord();
		int length = packet.payloadWords();
		for (int i = 0; i < length; ++i) {
			int value = packet.wordAt(i);
			this.packet.key = "/cfg/" + (start + i);
			this.packet.value = value;
			find(this.packet);
		}
		return length;
	}

	/**
	 * Applies every word of the packet as a value, keyed by the index starting at the
	 * packet's first word.
	 *
	 * @param packet the packet carrying the values.
	 * @return the number of values applied.
	 */
	public final int writeValues(Packet packet) {
		int start = packet.firstWord();
		int length = packet.payloadWords();
		for (int i = 0; i < length; ++i) {
			int value = packet.wordAt(i);
			this.packet.key = String.valueOf(start + i);
			this.packet.value = value;
			find(this.packet);
		}
		return length;
	}
}
