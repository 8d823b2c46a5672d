package lorviDex.backend;

/**
 * Stand-in for libGDX's AndroidApplicationConfiguration (the Android backend is an AAR that needs a
 * GL surface and is not served here). Holds the settings the launcher makes; the stand-in's view
 * has no GL surface, so they are kept but change nothing.
 */
public class AndroidAppConfig {
    public int numSamples = 0;
    public boolean useImmersiveMode = false;
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    public boolean useWakelock = false;
}
