package lorviDex.layers;

import lorviDex.model.ChannelModel;
import lorviDex.palette.LayerData;

/**
 * One layer of the mixer view at its position in the layer set.
 */
public final class Layer {
	public final LayerData data;
	private final ChannelModel model;
	private final int position;

	public Layer(final ChannelModel model, final LayerData data, final int position) {
		this.model = model;
		this.data = data;
		this.position = position;
	}

	public String getName() {
		return data.getName();
	}

	public int getPosition() {
		return position;
	}

	/**
	 * On while the layer is the active one and the view is locked on it.
	 */
	public boolean isOn() {
		return model.isLocked() && model.getActiveLayer().getValue() == position;
	}
}
