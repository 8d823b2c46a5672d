package lorviDex.control2;

/**
 * What a channel strip's views report their key presses to. Strips receive it in
 * {@link lorviDex.processor.Strip#createView}; it may be null.
 */
public interface PanelContext
{
	void handleKey(int key);
}
