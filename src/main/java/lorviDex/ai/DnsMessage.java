package lorviDex.ai;

import lorviDex.util.ByteBuf;
import lorviDex.util.ByteBuf.BigEndian;
import lorviDex.util.Strings;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * A structured class for Domain Name Service (DNS) messages as specified by [RFC 1035]. This class can encode the message
 * to its binary representation and read domain names from a binary representation.
 */
public final class DnsMessage {

    /**
     * Both top bits set in a length byte mark a compression pointer instead of a label length.
     */
    private static final int COMPRESSION_MASK = 0xC0;

    // flags
    private static final int FLAG_MASK_RESPONSE = 0x8000;
    private static final int FLAG_MASK_AUTHORITATIVE = 0x0400;
    private static final int FLAG_MASK_TRUNCATED = 0x0200;
    private static final int FLAG_MASK_RECURSION_DESIRED = 0x0100;
    /**
     * The opcode occupies bits 11 to 14 of the flags word.
     */
    private static final int FLAG_SHIFT_OPCODE = 11;

    // sections
    public List<Question> questions = new ArrayList<>();
    public List<ResourceRecord> records = new ArrayList<>();

    // Header
    public boolean response;
    public int opcode;
    public boolean authoritative;
    public boolean truncated;
    public boolean recursionDesired;
    public int flags;
    public int questionCount;
    public int answerCount;
    public int authorityCount;
    public int additionalCount;

    /**
     * size() must equal the bytes write() emits, because encode() sizes the buffer and the
     * RDLENGTH field from it.
     */
    public interface Encodable {
        /** number of bytes required to encode the object */
        public int size();

        /** writes object to the buffer */
        public void write(ByteBuf buf);
    }

    static final class Label {
        public final boolean isPointer;
        public final String text;

        public Label(String txt, boolean isPointer) {
            this.text = txt;
            this.isPointer = isPointer;
        }
    }

    /**
     * A question record represented in [RFC 1035].
     */
    public static final class Question {
        public String name;
        public int type;
        public int questionClass = 1; // INTERNET

        public Question() {
        }

        public Question(String domainName) {
            name = domainName;
        }

        /**
         * Encodes the current Question object to its binary representation like described in RFC 1035.
         */
        public byte[] encode(ByteBuf buf) {
            // split drops trailing empty strings, so "a.b." encodes like "a.b".
            String[] labels = name.split("\\.");
            for (String label : labels) {
                try {
                    byte[] bytes = label.getBytes("UTF-8");
                    buf.writeByte((byte)bytes.length);
                    buf.writeBytes(bytes);
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported.
                }
            }
            // A zero-length label ends the name.
            buf.writeByte((byte)0);

            BigEndian.writeShort(buf, type);
            BigEndian.writeShort(buf, questionClass);
            // Returns the whole backing array of buf, not only the bytes of this question.
            return buf.getData();
        }
    }

    /**
     * A domain name held as a list of labels.
     */
    public static class DomainName implements Encodable {
        public List<String> labels = new ArrayList<>();

        @Override
        public final int size() {
            // Goes through bodySize() so that subclasses adding a terminator keep size() equal to
            // what write() emits.
            return bodySize();
        }

        public final void readLabels(ByteBuf buf, int startPos) {
            labels = readNames(buf, startPos);
        }

        @Override
        public void write(ByteBuf target) {
            // Writes labels only, with no terminating zero label; callers add it where needed.
            for (String label : labels) {
                byte[] bytes = toUtf8(label);
                target.writeByte((byte)bytes.length);
                target.writeBytes(bytes);
            }
        }

        protected int bodySize() {
            int size = 0;
            for (String label : labels) {
                size++; // length
                size += toUtf8(label).length; // content
            }
            return size;
        }

        private static byte[] toUtf8(String str) {
            byte[] result = null;
            try {
                result = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is rock solid.
            }
            return result;
        }
    }

    /**
     * Like DomainName, but write() and size() both include the terminating zero label.
     */
    final public static class RootDomainName extends DomainName {
        @Override
        final public void write(ByteBuf target) {
            super.write(target);
            // terminate with zero label
            target.writeByte((byte)0);
        }

        @Override
        final protected int bodySize() {
            return super.bodySize() + 1; // length
        }
    }

    /** SRV record */
    final public static class SrvRecord implements Encodable {
        public int priority;
        public int weight;
        public int port;
        public List<String> target = new ArrayList<>();

        @Override
        final public void write(ByteBuf buf) {
            // Priority, weight and port are each written as 16-bit big-endian, followed by the
            // target name.
            BigEndian.writeShort(buf, priority);
            BigEndian.writeShort(buf, weight);
            BigEndian.writeShort(buf, port);
            DomainName name = new DomainName();
            name.labels = target;
            name.write(buf);

            // terminate with zero label
            buf.writeByte((byte)0);
        }

        @Override
        final public int size() {
            final DomainName name = new DomainName();
            name.labels = target;
            // Three shorts, the labels and the terminator, e.g. target ["a", "bc"] gives 6 + 5 + 1
            // = 12.
            return 2 + 2 + 2 + name.size() + 1;
        }
    }

    final public static class RawData implements Encodable {
        public byte[] bytes;

        @Override
        final public void write(ByteBuf buf) {
            buf.writeBytes(bytes);
        }

        @Override
        final public int size() {
            return bytes.length;
        }
    }

    /**
     * A record according to [RFC 1035].
     */
    final public static class ResourceRecord {
        /**
         * Written uncompressed by encode(), which appends the terminating zero label.
         */
        public List<String> name = new ArrayList<>();
        public int spare;
        public int type;
        public int recordClass = 1; // INTERNET
        public int ttl;
        public Encodable rdata;
    }

    /** Encodes this DNS message to binary representation as specified by RFC 1035. */
    public byte[] encode() {
        // Write header
        flags = 0;
        // flags is rebuilt from the booleans on every call, so values assigned to it directly are
        // overwritten.
        if (response) flags |= FLAG_MASK_RESPONSE;
        if (authoritative) flags |= FLAG_MASK_AUTHORITATIVE;
        if (truncated) flags |= FLAG_MASK_TRUNCATED;
        if (recursionDesired) flags |= FLAG_MASK_RECURSION_DESIRED;
        flags |= (opcode & 0xF) << FLAG_SHIFT_OPCODE;

        // Every record is counted as an answer. The authority and additional counts are written as
        // the caller set them.
        questionCount = questions.size();
        answerCount = records.size();

        // Header: message ID, flags and four counts, 16 bits each.
        int byteCount = 12; // header
        for (Question q : questions) {
            // UTF-8 length of the dotted text plus one matches the label encoding: "a.b" is 3
            // bytes and encodes as 1,a,1,b,0, which is 5 bytes.
            byteCount += DomainName.toUtf8(q.name).length + 1 + 1 + 2 + 2;
        }

        for (ResourceRecord record : records) {
            DomainName name = new DomainName();
            name.labels = record.name;
            // One more byte for the terminating zero label written below.
            byteCount += name.size() + 1;
            // Type, class, TTL and RDLENGTH.
            byteCount += 2 + 2 + 4 + 2;
            byteCount += record.rdata.size();
        }

        ByteBuf target = new ByteBuf(byteCount);
        // The message ID is not set here.
        target.skipWrite(2); // message id
        BigEndian.writeShort(target, flags);
        BigEndian.writeShort(target, questionCount);
        BigEndian.writeShort(target, answerCount);
        BigEndian.writeShort(target, authorityCount);
        BigEndian.writeShort(target, additionalCount);

        for (Question q : questions) {
            q.encode(target);
        }

        for (ResourceRecord r : records) {
            final DomainName name = new DomainName();
            name.labels = r.name;
            name.write(target);
            // terminate with zero label
            target.writeByte((byte)0);
            BigEndian.writeShort(target, r.type);
            BigEndian.writeShort(target, r.recordClass);
            // The TTL is put straight into the backing array, so the write position must be
            // advanced by hand.
            BigEndian.putInt(target.getData(), target.getWritePos(), r.ttl);
            target.skipWrite(4);
            // RDLENGTH comes from size(), so it must match what write() emits.
            BigEndian.writeShort(target, r.rdata.size());
            r.rdata.write(target);
        }
        return target.getData();
    }

    public static List<String> readNames(ByteBuf buf, int startPos) {
        // The first pointer is bounded only by its own position.
        return readNames(buf, startPos, Integer.MAX_VALUE);
    }

    /**
     * Reads labels; a compression pointer is only followed when it points before both its own position and
     * <code>limit</code>, so that each followed pointer moves strictly backwards.
     */
    private static List<String> readNames(ByteBuf buf, int startPos, int limit) {
        // A followed pointer adds its whole target name, dot-joined, as a single entry.
        final List<String> result = new ArrayList<>(3);
        while (true) {
            final Label label = readName(buf, startPos, limit);
            // null means a zero terminator, a rejected pointer or a decode failure; labels read so
            // far are kept.
            if (label == null) break;

            result.add(label.text);

            // A pointer always ends a name.
            if (label.isPointer) break;
            if (buf.getReadPos() >= startPos) break;
        }
        return result;
    }

    private static Label readName(ByteBuf buf, int startPos, int limit) {
        final int labelPos = buf.getReadPos();
        // The mask reads the byte as unsigned.
        int length = buf.readByte() & 0xFF;

        if ((length & COMPRESSION_MASK) == COMPRESSION_MASK) {
            // The target offset is the low six bits of the first byte followed by the second byte.
            length = ((length & ~COMPRESSION_MASK) << 8) | (buf.readByte() & 0xff);
            // Each followed pointer lowers the limit, so pointer chains cannot loop.
            if (length >= labelPos || length >= limit) {
                return null;
            }

            int readPos = buf.getReadPos();
            buf.setReadPos(length);

            List<String> labels = readNames(buf, startPos, length);
            // Restores the position so reading continues after the two pointer bytes.
            buf.setReadPos(readPos);
            return new Label(Strings.join(".", labels), true);
        } else if (length == 0) {
            return null; // zero label
        } else {
            try {
                byte[] bytes = buf.readBytes(length);
                return new Label(new String(bytes, "UTF-8"), false);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }
}
