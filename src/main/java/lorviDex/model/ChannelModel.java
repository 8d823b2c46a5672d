package lorviDex.model;

import lorviDex.activity.Activity2;
import lorviDex.channel2.ChannelRange;
import lorviDex.common.WorkspaceListener;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerSource;
import lorviDex.palette.LayerData;
import lorviDex.palette.Palette;
import lorviDex.process.LayerSelection;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.service.ServiceWorker;
import lorviDex.settings3.SettingsAccess;

import lorviDex.item.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the mixer view: which layer of the layer set its strips show, and whether the faders
 * show the main mix or, sends on fader, the sends to a target mix.
 */
public class ChannelModel implements LayerSource, WorkspaceListener {
	protected ProcessContext<?> context;
	protected SettingsAccess settings;
	/**
	 * The layer set the view pages through; null for a view pinned to one layer.
	 */
	private final Palette palette;
	private LayerSelection selection;
	private boolean locked;

	private final Property<Boolean> sendsOnFader = BaseProperty.of(Boolean.FALSE);
	/**
	 * The mix the strips show, -1 for the main mix.
	 */
	private final Property<Integer> selectedSend = BaseProperty.of(-1);
	/**
	 * The mix whose sends the faders show while sends on fader is on.
	 */
	private final Property<Integer> targetMix = BaseProperty.of(0);
	private final Property<Integer> activeLayer = BaseProperty.of(0);
	/**
	 * The console channel the channel pages edit: the one the session's commands select.
	 */
	private Property<Integer> selectedChannel = BaseProperty.of(0);
	/**
	 * Per layer, the position of the item last stepped to.
	 */
	private final Map<Integer, Integer> positions = new HashMap<>();

	public ChannelModel(final ProcessContext<?> context, final SettingsAccess settings) {
		this.context = context;
		this.settings = settings;
		this.palette = null;
		targetMix.addListener(new TargetListener());
	}

	/**
	 * The app's view over its layer set; bound to each new console session.
	 */
	public ChannelModel(final Palette palette) {
		this.palette = palette;
		targetMix.addListener(new TargetListener());
		// The strips rebind their rows when told of the mix they show; another layer gives them
		// other channels, so it tells them too.
		activeLayer.addListener((layer, source) -> selectedSend.notifyListeners(source));
	}

	@Override
	public void onWorkspaceChanged(final ServiceWorker session) {
		// The same session taken up again (the app bound the service anew) keeps the view's state.
		if (session.context != null && session.context == context) {
			return;
		}
		context = session.context;
		settings = session.app != null ? session.app.settings.appSettings : null;
		if (session.app != null) {
			selectedChannel = session.getScriptEngine().selectedChannel;
		}
		locked = false;
		selectedSend.setValue(-1, this);
		sendsOnFader.setValue(Boolean.FALSE, this);
		activeLayer.setValue(0, this);
		positions.clear();
	}

	public final Property<Boolean> getSendsOnFader() {
		return sendsOnFader;
	}

	public final Property<Integer> getSelectedSend() {
		return selectedSend;
	}

	public final Property<Integer> getTargetMix() {
		return targetMix;
	}

	public final Property<Integer> getActiveLayer() {
		return activeLayer;
	}

	public final Property<Integer> getSelectedChannel() {
		return selectedChannel;
	}

	/**
	 * The main mix, as the strip of the send selector names it.
	 */
	public final ChannelRange getChannelInfo() {
		return context.layout.mains;
	}

	public final Rack getRack() {
		return () -> selectedSend.getValue() >= 0;
	}

	/**
	 * The layers and spacers of the layer set, in the order they are shown.
	 */
	public final List<LayerEntry> getEntries() {
		return palette != null ? palette.entries : new ArrayList<>();
	}

	@Override
	public int count() {
		return palette != null ? palette.size() : 0;
	}

	public final Layer getLayer(final int position) {
		if (palette == null) {
			return null;
		}
		final LayerData data = palette.layerAt(position);
		return data != null ? new Layer(this, data, position) : null;
	}

	public final Layer layerAt(final int position) {
		return getLayer(position);
	}

	public final void setSelection(final LayerSelection selection) {
		this.selection = selection;
	}

	/**
	 * The items the strips show: those of the pinned layer, else those of the active layer.
	 */
	public final LayerData getPages() {
		if (selection != null) {
			return selection.layer.data;
		}
		final LayerData data = palette.layerAt(activeLayer.getValue());
		return data != null ? data : palette.factory.create();
	}

	public final int getPageCount() {
		return getPages().count();
	}

	public final int getInitialRowCount() {
		return getPageCount();
	}

	/**
	 * The mix shown by items that name none: the target mix while sends on fader is on and a
	 * send is selected, else the main mix (-1).
	 */
	public final int getDefaultRow() {
		if (sendsOnFader.getValue() && selectedSend.getValue() != -1) {
			return targetMix.getValue();
		}
		return -1;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(final boolean locked) {
		this.locked = locked;
		activeLayer.setValue(activeLayer.getValue(), this);
	}

	public final void moveLeft(final Activity2 source) {
		if (activeLayer.getValue() > 0) {
			activeLayer.setValue(activeLayer.getValue() - 1, source);
		}
	}

	public final void moveRight(final Activity2 source) {
		if (activeLayer.getValue() < count() - 1) {
			activeLayer.setValue(activeLayer.getValue() + 1, source);
		}
	}

	/**
	 * A session is open whose layers the first-run setup can arrange.
	 */
	public final boolean needsSetup() {
		return context != null && palette != null;
	}

	public final boolean canSetChannelsPerLayer() {
		return palette != null && palette.defaults != null;
	}

	public final void setChannelsPerLayer(final int count) {
		palette.setChannelCount(count);
		activeLayer.setValue(0, this);
	}

	/**
	 * Remembers where console channel channelIndex sits in the given layer, so stepping goes on
	 * from there; a channel the layer does not hold leaves the position as it was.
	 */
	public final void setIndexAt(final int layer, final int channelIndex) {
		final LayerData data = palette != null ? palette.layerAt(layer) : null;
		if (data == null) {
			return;
		}
		final List<Item> items = data.getItems();
		for (int i = 0; i < items.size(); i++) {
			if (channelOf(items.get(i)) == channelIndex) {
				positions.put(layer, i);
				return;
			}
		}
	}

	/**
	 * Whether the active layer holds a console channel to step to.
	 */
	public final boolean hasNext() {
		for (final Item item : getPages().getItems()) {
			if (channelOf(item) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The console channel of the next item of the active layer that shows one, wrapping at the
	 * end. Call only when hasNext is true.
	 */
	public final int next() {
		return step(1);
	}

	public final int previous() {
		return step(-1);
	}

	private int step(final int direction) {
		final List<Item> items = getPages().getItems();
		final int layer = activeLayer.getValue();
		int position = positions.getOrDefault(layer, direction > 0 ? -1 : items.size());
		int channel;
		do {
			position = Math.floorMod(position + direction, items.size());
			channel = channelOf(items.get(position));
		} while (channel < 0);
		positions.put(layer, position);
		return channel;
	}

	/**
	 * The index of the item's console channel, or -1 for a blank or an app-side channel.
	 */
	private int channelOf(final Item item) {
		if (item.source == null || item.source.mode == null || context == null) {
			return -1;
		}
		final int index = item.source.mode.index;
		return index >= 0 && index < context.channels.length && context.channels[index] == item.source
		    ? index : -1;
	}

	/**
	 * A selected send follows the target mix, so the send shown is the one chosen.
	 */
	final class TargetListener implements ChangeListener {
		@Override
		public void dataChanged(final Object value, final Object source) {
			if (selectedSend.getValue() != -1) {
				selectedSend.setValue((Integer) value, ChannelModel.this);
			}
		}
	}
}
