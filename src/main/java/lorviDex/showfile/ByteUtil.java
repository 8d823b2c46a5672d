package lorviDex.showfile;

public final class ByteUtil {
    private ByteUtil() {
    }

    /**
     * A copy of length bytes rounded up to whole words; bytes past the input are zero.
     */
    public static byte[] padTo4(byte[] data, int length) {
        byte[] out = new byte[(length + 3) & ~3];
        System.arraycopy(data, 0, out, 0, Math.min(data.length, out.length));
        return out;
    }

    /**
     * A copy of length bytes (rounded up to whole words) with the byte order of every word
     * reversed; bytes past the input are zero.
     */
    public static byte[] swapWords(byte[] data, int length) {
        byte[] in = padTo4(data, length);
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i += 4) {
            out[i] = in[i + 3];
            out[i + 1] = in[i + 2];
            out[i + 2] = in[i + 1];
            out[i + 3] = in[i];
        }
        return out;
    }
}
