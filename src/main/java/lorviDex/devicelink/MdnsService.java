/*
 * Looks for a DNS-SD service by multicasting PTR queries on port 5353. The query is resent each
 * time the timer, whose listener is this object, times out. Incoming datagrams are parsed into a
 * DnsMessage. Each PTR answer whose name matches the service labels exactly passes the whole
 * message to the ResponseListener.
 */
package lorviDex.devicelink;

import lorviDex.ai.DnsMessage;
import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.buffer2.DefaultBuffer;
import lorviDex.transport.PacketHandler;
import lorviDex.transport.UdpChannel;
import lorviDex.util.ByteBuf;
import lorviDex.util.Strings;

import java.net.InetAddress;
import java.util.List;

public final class MdnsService implements ClientListener, PacketHandler {
    final UdpChannel socket = new UdpChannel(5353, 5353);
    final Queue2 timer = new DefaultBuffer(3000);

    private final ResponseListener listener;
    private final String[] serviceLabels;
    private final String serviceName;

    public interface ResponseListener {
        void onResponse(DnsMessage message);
    }

    public MdnsService(String service, ResponseListener responseListener) {
        serviceName = service;
        // Splits the service name into labels, so "_x._tcp.local" becomes ["_x", "_tcp", "local"].
        // These are compared label by label with answer names.
        serviceLabels = service.split("\\.");
        listener = responseListener;
        socket.setReceiver(this);
        timer.listener = this;
    }

    /**
     * Stops the timer before closing the socket, so onTimeout does not send on a closed channel.
     */
    public final void stop() {
        timer.stop();
        socket.close();
    }

    @Override
    public final void onTimeout() {
        sendQuery();
    }

    final void sendQuery() {
        DnsMessage message = new DnsMessage();
        message.response = false;
        DnsMessage.Question question = new DnsMessage.Question(serviceName);
        // PTR query
        question.type = 12;
        message.questions.add(question);

        byte[] packet = message.encode();
        socket.send(packet);
    }

    @Override
    public final void onPacket(byte[] input, int length, InetAddress source, int port) {
        // Datagrams of 400 bytes or more are dropped without parsing.
        if (length >= 400) {
            return;
        }

        DnsMessage message = new DnsMessage();

        try {
            ByteBuf buf = new ByteBuf(input);

            // Skips the two-byte message ID, which is not kept.
            buf.skipRead(2);
            message.flags = ByteBuf.BigEndian.readUnsignedShort(buf);
            message.response = (message.flags & 0x8000) != 0;
            // The opcode is the four bits just below the response flag. For example, flags 0x8400
            // give a response with opcode 0 and the authoritative bit set.
            message.opcode = (message.flags >> 11) & 0xf;
            message.authoritative = (message.flags & 0x0400) != 0;
            message.truncated = (message.flags & 0x0200) != 0;
            message.recursionDesired = (message.flags & 0x0100) != 0;

            message.questionCount = ByteBuf.BigEndian.readUnsignedShort(buf);
            message.answerCount = ByteBuf.BigEndian.readUnsignedShort(buf);
            message.authorityCount = ByteBuf.BigEndian.readUnsignedShort(buf);
            message.additionalCount = ByteBuf.BigEndian.readUnsignedShort(buf);

            for (int i = 0; i < message.questionCount; ++i) {
                DnsMessage.Question question = new DnsMessage.Question();
                // Joins each question's name labels with dots.
                question.name = Strings.join(".", DnsMessage.readNames(buf, length));
                message.questions.add(question);
            }
            for (int i = 0; i < message.answerCount; ++i) {
                DnsMessage.ResourceRecord record = new DnsMessage.ResourceRecord();
                record.name = DnsMessage.readNames(buf, length);
                record.type = ByteBuf.BigEndian.readUnsignedShort(buf);
                record.recordClass = ByteBuf.BigEndian.readUnsignedShort(buf);
                record.ttl = ByteBuf.BigEndian.readInt(buf);
                // Holds the record's data length. It bounds label reading for PTR, TXT and SRV
                // records and is skipped for unknown types.
                record.spare = ByteBuf.BigEndian.readUnsignedShort(buf);
                if (record.type == 12) {
                    DnsMessage.RootDomainName domain = new DnsMessage.RootDomainName();
                    int end = record.spare + buf.getReadPos();
                    domain.readLabels(buf, end);
                    record.rdata = domain;
                } else if (record.type == 16) {
                    DnsMessage.DomainName domain = new DnsMessage.DomainName();
                    int end = record.spare + buf.getReadPos();
                    domain.readLabels(buf, end);
                    record.rdata = domain;
                } else if (record.type == 1) {
                    DnsMessage.RawData domain = new DnsMessage.RawData();
                    buf.getReadPos();
                    // An A record is read as its four IPv4 address bytes.
                    domain.bytes = buf.readBytes(4);
                    record.rdata = domain;
                } else if (record.type == 33) {
                    DnsMessage.SrvRecord domain = new DnsMessage.SrvRecord();
                    int end = record.spare + buf.getReadPos();
                    domain.priority = ByteBuf.BigEndian.readUnsignedShort(buf);
                    domain.weight = ByteBuf.BigEndian.readUnsignedShort(buf);
                    domain.port = ByteBuf.BigEndian.readUnsignedShort(buf);
                    domain.target = DnsMessage.readNames(buf, end);
                    record.rdata = domain;
                } else {
                    buf.skipRead(record.spare);
                }
                message.records.add(record);
            }

        } catch (ArrayIndexOutOfBoundsException aie) {
            return;
        }

        // Only responses are matched, so queries seen on the group are ignored.
        if (!message.response) {
            return;
        }

        for (DnsMessage.ResourceRecord answer : message.records) {
            boolean valid = true;
            List<String> names = answer.name;
            String[] labels = serviceLabels;
            // Names must have the same number of labels and match each one with case-sensitive
            // equals.
            if (names.size() != labels.length) {
                valid = false;
            } else {
                for (int i = 0; i < names.size(); ++i) {
                    if (!names.get(i).equals(labels[i])) {
                        valid = false;
                        break;
                    }
                }
            }
            // The listener is called once per matching PTR answer, so a message with two such
            // answers is delivered twice.
            if (valid && answer.type == 12) {
                this.listener.onResponse(message);
            }
        }
    }

    /**
     * Closing the channel needs no cleanup here.
     */
    @Override
    public final void onClosed() {
    }
}
