package lorviDex.address;

/**
 * Property keys of the vi family: an object address and a parameter index below it, written
 * "address/index", e.g. "16781220/2".
 */
public final class Addresses {
    private Addresses() {
    }

    public static String of(int address, int index) {
        return address + "/" + index;
    }
}
