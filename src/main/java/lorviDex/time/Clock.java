package lorviDex.time;

/**
 * The platform's clock, made by {@link lorviDex.platform.PlatformApi#createClock()}.
 */
public interface Clock {
}
