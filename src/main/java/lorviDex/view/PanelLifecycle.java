package lorviDex.view;

/**
 * A panel told when it is shown and when it is hidden again.
 */
public interface PanelLifecycle
{
	void onShow();

	void onHide();
}
