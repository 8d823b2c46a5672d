/*
 * Control contract through which a mixer is started, stopped and adjusted.
 */
package lorviDex.mixer2;

public interface MixerController {
    void start();

    void setEnabled(boolean flag);

    void setLevel(int i);

    void stop();

    void reset();

    void refresh();

    void flush();
}
