package lorviDex.quality;

/**
 * The overview page itself: always available, and shown by a title-only strip.
 */
public final class OverviewQuality extends Quality {
	public OverviewQuality(String title) {
		super(title, 8, 8, null, 0);
	}
}
