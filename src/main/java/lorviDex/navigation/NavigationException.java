package lorviDex.navigation;

/**
 * Binding a page's views navigated away from the page, so the page must not show them.
 */
public final class NavigationException extends Exception {
	public NavigationException() {
		super("Navigated away while binding");
	}
}
