/*
 * Keeps a control connection to a device over a TcpChannel. connect sends tag 3 and tag 4
 * requests, then blocks until onMessage has stored both replies. The timer, whose listener is this
 * socket, drives onTimeout, which sends a prebuilt keep-alive and checks when a tag-1 header last
 * arrived. onPacket rebuilds frames from incoming bytes and hands them back through onHeader or
 * onMessage, which answer kind-zero messages and pass the rest to the ControlListener. The framer
 * keeps its parse state between reads, so one frame may span several onPacket calls.
 */
package lorviDex.devicelink;

import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.buffer2.DefaultBuffer;
import lorviDex.showfile.Header;
import lorviDex.showfile.Packet;
import lorviDex.showfile.PacketType;
import lorviDex.showfile.PacketWriter;
import lorviDex.showfile.SessionInfo;
import lorviDex.showfile.WriteBuffer;
import lorviDex.transport.NetException;
import lorviDex.transport.PacketHandler;
import lorviDex.transport.TcpChannel;
import lorviDex.util.ByteBuf;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

/**
 * The ControlSocket class handles the control connection to a device: the handshake,
 * the keep-alive messages and splitting the received data into packets.
 */
public final class ControlSocket implements ClientListener, PacketHandler, PacketWriter.Listener {
	final TcpChannel udp = new TcpChannel(50001);
	private final Queue2 timer = new DefaultBuffer(3000);
	private final PacketWriter framer = new PacketWriter(this);
	SessionInfo deviceInfo;
	PacketType deviceStatus;
	/**
	 * Built once in the constructor as a header-only frame with length 0, version 1 and tag 1,
	 * then resent unchanged on every timeout.
	 */
	private final byte[] keepAlive;
	/**
	 * Holds the time a header-only tag-1 frame was last received. It starts at 0, so onTimeout
	 * does not report a timeout before the first one arrives.
	 */
	private long lastSentTime;
	ControlListener listener;
	
	/**
	 * Receives the messages and connection events of the socket.
	 */
	public interface ControlListener {
		void onDisconnected();
		void onMessage(Packet message);
		void onKeepAliveTimeout();
	}
	
	/**
	 * Creates the socket and prepares the keep-alive message.
	 */
	public ControlSocket() {
		udp.setReceiver(this);
		timer.listener = this;
		Header header = new Header();
		header.length = 0;
		header.version = 1;
		header.tag = 1;
		this.keepAlive = header.toBuffer().getData();
	}

	/**
	 * Connect to the given host, then wait for up to 3 seconds for the session info and
	 * status responses.
	 *
	 * @param host the address to connect to.
	 * @throws NetException if the connection is not successful or the handshake times out.
	 */
    public final void connect(InetAddress host) throws NetException {
		this.udp.connect(host);
		// Sends the first keep-alive at once. With lastSentTime still 0, delta equals the current
		// epoch time, which is far above one minute, so no timeout fires here.
		onTimeout();
		timer.start();

		Header header = new Header();
		header.tag = 3;
		send(header.toBuffer().getData());

		header = new Header();
		header.tag = 4;
		send(header.toBuffer().getData());
		try {
			synchronized (this) {
				// Clears any pending interrupt flag so that wait is not cut short by an interrupt
				// that happened before the handshake began.
				Thread.interrupted();
				wait(3000);
				// wait can return after 3 seconds, on a spurious wakeup, or when notifyConnected
				// sees both replies. Only the presence of both fields decides whether the
				// handshake succeeded.
				if (deviceInfo == null || deviceStatus == null) {
					close();
					throw new NetException("Timeout occurred during handshake");
				}
			}
		} catch (InterruptedException ie) {
			close();
			throw new NetException("Interrupted during handshake");
		}
	}

	/**
	 * This closes the connection, we will stop sending keep alive messages and disconnect.
	 */
    public final void close() {
		timer.stop();
		udp.disconnect();
	}

    @Override
	public final void onPacket(byte[] packet, int amount, InetAddress source, int port) {
		PacketWriter writer = framer;
		for (int i = 0; i < amount; ++i) {
			if (writer.position == 0) {
				// A frame starts with the byte 0xAB
				if (packet[i] == -85) {
					writer.position = 1;
					// After the start byte, seven header bytes follow: version (1), size (2), kind
					// (1), tag (1) and checksum (2).
					writer.length = 7;
					writer.buffer.setReadPos(0);
					writer.buffer.rewind();
				}
			} else {
				// Takes as many bytes as this read still holds, up to what the current stage
				// needs. Any shortfall carries over to the next onPacket call through
				// writer.length.
				int targetRead = Math.min(amount - i, writer.length);
				writer.buffer.writeSlice(packet, i, targetRead);
				writer.length -= targetRead;
				// Subtracts one because the loop's ++i also advances.
				i += targetRead - 1;
				if (writer.length == 0) {
					if (writer.position == 1) {
						Header header = writer.header;
						WriteBuffer buffer = writer.buffer;
						int start = buffer.getReadPos();
						header.version = buffer.readByte();
						int size = ByteBuf.BigEndian.readUnsignedShort(buffer);
						if (size > 0) {
							// Size counts 32-bit words. For example, size 3 gives a length of 12 +
							// 12 = 24, and 8 of those bytes are the start byte and header already
							// read.
							header.length = 12 + (size << 2);
						} else {
							header.length = 8;
						}
						header.kind = buffer.readByte();
						header.tag = buffer.readByte();
						// The checksum is read but not verified
						ByteBuf.BigEndian.readUnsignedShort(buffer);
						Header.checksum(buffer, start, buffer.getReadPos() - 2);
						// For the 24-byte example this leaves 16 bytes to read: a 12-byte payload
						// plus 4 trailing bytes.
						writer.length = writer.header.length - 8;
						if (writer.length == 0) {
							writer.position = 0;
							writer.listener.onHeader(writer.header);
						} else {
							writer.buffer.setReadPos(0);
							writer.buffer.rewind();
							// Enlarges the buffer only when the remaining frame is longer than its
							// backing array.
							int delta = writer.length - writer.buffer.getData().length;
							if (delta > 0) {
								writer.buffer.grow(delta);
							}
							writer.position = 2;
						}
					} else if (writer.position == 2) {
						Packet next = new Packet();
						next.header = writer.header;
						// The last four bytes of the body are left out of the payload.
						next.payload = writer.buffer.readBytes(writer.buffer.getWritePos() - 4);
						writer.listener.onMessage(next);
						writer.position = 0;
					}
				}
			}
		}
	}

    @Override
	public final void onHeader(Header header) {
		// Only header-only frames reach here. A tag-1 frame counts as the device's keep-alive.
		if (header.tag == 1) {
			lastSentTime = System.currentTimeMillis();
		}
	}

    @Override
	public final void onMessage(Packet packet) {
		// Replies to the tag 4 and tag 3 requests sent in connect are kept for the handshake and
		// not forwarded to the listener.
		if (packet.header.tag == 4 && packet.header.isKindOne()) {
			deviceInfo = new SessionInfo(packet);
			notifyConnected();
			return;
		} else if (packet.header.tag == 3 && packet.header.isKindOne()) {
			deviceStatus = new PacketType(packet);
			notifyConnected();
			return;
		}
		if (listener != null) {
			listener.onMessage(packet);
		}
		// Kind-zero messages are forwarded first and then answered.
		if (packet.header.isKindZero()) {
			if (packet.header.tag == 19) {
				int status = packet.secondWord();
				// For these two status values the reply is a tag-7 message carrying the integer
				// 10, sent in place of the plain acknowledgement.
				if (status == 66304 || status == 66560) {
					Packet control = new Packet();
					control.header = new Header();
					control.header.tag = 7;
					control.payload = new byte[4];
					ByteBuf.BigEndian.putInt(control.payload, 0, 10);
					send(control.build().getData());
					return;
				}
			}
			// The default reply echoes the tag and version with kind 1 and has no payload.
			Header header = new Header();
			header.tag = packet.header.tag;
			header.version = packet.header.version;
			header.kind = 1;
			// A tag-6 message with a payload gets a reply only when its first word is 2, and then
			// the reply carries 2. A tag-6 message without a payload falls through to the plain
			// reply.
			if (packet.header.tag == 6 && packet.payloadWords() > 0) {
				if (packet.firstWord() == 2) {
					Packet assync = new Packet();
					assync.header = header;
					assync.payload = new byte[4];
					ByteBuf.BigEndian.putInt(assync.payload, 0, 2);
					send(assync.build().getData());
				}
				return;
			}
			send(header.toBuffer().getData());
		}
	}

    @Override
	public final void onClosed() {
		close();
		if (null != listener) {
			listener.onDisconnected();
		}
	}

    @Override
	public final void onTimeout() {
		udp.send(keepAlive);
		long delta = System.currentTimeMillis() - lastSentTime;
		// Fires once more than 7 seconds have passed since the last tag-1 header. The one-minute
		// upper bound keeps the initial zero timestamp from counting as a timeout.
		if (delta > 7000 && delta < TimeUnit.MINUTES.toMillis(1)) {
			// Device should be no longer sending keep-alive packets
			if (null != listener) {
				listener.onKeepAliveTimeout();
			}
			close();
		}
	}

    private void notifyConnected() {
		// Wakes connect only after both handshake replies have arrived, whichever comes first.
		if (deviceInfo == null || deviceStatus == null) {
			return;
		}
		synchronized (this) {
			this.notifyAll();
		}
	}

    public final void send(byte[] data) {
		udp.send(data);
	}
}
