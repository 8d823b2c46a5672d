package lorviDex.paramscreen;

/**
 * A page that shows one of several parameter sets, such as the FX page that shows one engine of
 * one rack slot.
 */
public interface ParamScreen {
    void setSlot(int slot);

    void setOutput(int output);

    /**
     * The set shown, as the view parameter that opens it.
     */
    int getParam();
}
