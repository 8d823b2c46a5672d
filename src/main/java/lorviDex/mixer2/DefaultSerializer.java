package lorviDex.mixer2;

/**
 * The controller of a registry that sends every change at once: there is nothing to hold back,
 * so every call leaves the registry as it is.
 */
public final class DefaultSerializer implements MixerController {
    @Override
    public void start() {
    }

    @Override
    public void setEnabled(boolean flag) {
    }

    @Override
    public void setLevel(int i) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void flush() {
    }
}
