package lorviDex.transport;

/**
 Abstract base class to handle both UDP and TCP communication.
 **/
public abstract class NetChannel implements ByteSink {
    public static boolean verbose;

    /**
     * Receive loops call this without a null check, so set it before opening.
     */
    protected PacketHandler receiver;

    public final void setReceiver (PacketHandler sub) {
        this.receiver = sub;
    }

    /**
     Send bytes to a physical IP address.
     **/
    public abstract void transmit (byte[] msg);

}
