/*
 * Holds one slider per equalizer band, laid out in a row over a spectrum display. configure works
 * out the spectrum's source window from the band gain values and the context's delay control, then
 * binds the band model. Binding runs BandsUpdater, which recreates the sliders only when the band
 * count changes and otherwise rebinds the existing ones. Subclasses can change where sliders and
 * the spectrum are attached by overriding addItem and removeItem, which the updater uses for every
 * child change.
 */
package lorviDex.channelstrip;

import lorviDex.delay2.DelayControl;
import lorviDex.property.Property;
import lorviDex.filter.GraphicEqBands;
import lorviDex.assets.FontManager;
import lorviDex.text.StringCodec;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.panel.SimpleSlider;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.range.RangeStep;
import lorviDex.mixer3.MixerSettings;
import lorviDex.spectrum.SpectrumBars;
import lorviDex.app.ThreadTask;
import lorviDex.label.TextLabel;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public class BandContainer extends WidgetContainer {
    /**
     * Set by configure from the gain array length. layout multiplies the first slider's width by
     * it to size the spectrum, so the spectrum spans the row exactly only when it matches the
     * slider count.
     */
    protected int bandCount;
    public SpectrumBars spectrum;
    protected SimpleSlider[] bands;

    public BandContainer(Navigator _nav) {
        super(_nav);
        spectrum = new SpectrumBars(stage);
        // Starts empty so that layout returns early until a model is bound.
        bands = new SimpleSlider[0];
    }

    /**
     * Rebinds the sliders to the given band model through BandsUpdater, which also recreates them
     * when the band count differs.
     */
    public final void setBandModel(GraphicEqBands _model) {
        this.new BandsUpdater(_model).runAndWait();
    }

    protected void addItem(Widget _item) {
        addChild(_item);
    }

    protected void removeItem(Widget _item) {
        children.remove(_item);
    }

    public final void configure(GraphicEqBands _bands, ProcessContext<?> _ctx,
            MixerSettings _editorSettings) {
        // Needs at least one value, because freqs[0] throws on an empty array. The first and last
        // values bound the spectrum window below.
        float[] freqs = _bands.getGainValues();
        bandCount = freqs.length;

        // setup range for spectrum
        SpectrumBars spectrum = this.spectrum;
        float binStart = freqs[0];
        float binEnd = freqs[freqs.length - 1];

        DelayControl spectrumControl = _ctx.delayControl;

        ParameterSet settings = _ctx.parameters;
        if (spectrumControl != null) {
            float[] sampleRates = spectrumControl.computeSamples(settings);

            // Picks the first sample index whose rate reaches the lowest band. If none does,
            // sourceOffset keeps whatever value it held before.
            for (int i = 0; i < sampleRates.length; i++) {
                if (sampleRates[i] >= binStart) {
                    spectrum.sourceOffset = i;
                    break;
                }
            }

            int last = sampleRates.length - 1;
            // Scans backward for the last rate not above the highest band. With no match, last
            // stays at the final index.
            for (int i = last; i >= 0; i--) {
                if (sampleRates[i] <= binEnd) {
                    last = i;
                    break;
                }
            }

            // Example: rates {20, 50, 100, 200, 400} with bands from 60 to 250 give sourceOffset
            // 2, last 3 and binCount 2.
            spectrum.binCount = last - spectrum.sourceOffset + 1;
        } else {
            // Without a delay control there are no sample rates, so the spectrum shows no bins.
            spectrum.sourceOffset = 0;
            spectrum.binCount = 0;
        }

        spectrum.setSpectrum(_ctx.delayControl, _editorSettings);
        // Binding runs after the spectrum range is set, so the updater's own layout places the
        // spectrum using the new bandCount.
        setBandModel(_bands);
        enabled = true;
    }

    @Override
    public void layout() {
        if (bands.length == 0) {
            return;
        }

        // A fresh row is built on each layout, so a replaced slider array is picked up.
        RowLayout line = new RowLayout(2, 0);
        line.crossMode = 1;
        for (SimpleSlider c : bands) {
            line.addChild(c);
        }

        line.build().setBounds(left, top, width, height);

        // place line spectrum behind bands
        float bandWidth = bands[0].width;
        // Uses the first slider's width times bandCount, which assumes the row gave every slider
        // the same width.
        spectrum.setBounds(left, top, bandWidth * bandCount, height);
    }

    private final class BandsUpdater extends ThreadTask {
        final GraphicEqBands model;

        BandsUpdater(GraphicEqBands _bands) {
            model = _bands;
        }

        @Override
        public void execute() {
            // Runs as an inner object of the container and changes its bands array and children
            // directly.
            float[] frequencies = model.getGainValues();
            Property<Float>[] data = model.getValues();

            // rebuild sliders when the band count changed
            if (bands.length != data.length) {
                // The spectrum is removed before the rebuild and added back after the new sliders,
                // so it stays after them in the child list.
                removeItem(spectrum);
                for (SimpleSlider widget : bands) {
                    widget.release();
                    removeItem(widget);
                }

                int max = data.length;
                SimpleSlider[] tmp = new SimpleSlider[max];

                for (int i = 0; i < max; i++) {
                    tmp[i] = new SimpleSlider(stage);
                    addItem(tmp[i]);
                }

                addItem(spectrum);
                bands = tmp;
            }

            // scale marks at fixed slider positions, the middle one highlighted
            float[] positions = {1, 0.8333333f, 0.6666667f, 0.5f, 0.33333334f, 0.16666667f, 0};
            // Only index 3, the 0.5 position, is flagged, which makes it the highlighted middle
            // mark.
            boolean[] selected = {false, false, false, true, false, false, false};

            for (int i = 0; i < data.length; i++) {
                SimpleSlider q = bands[i];
                Property<Float> property = data[i];

                // A reused slider stops following the previous model's gain.
                q.release();
                q.valueSource = property;
                // The property's converter maps normalized positions to displayed values, and each
                // mark's text is that converter's formatting of its position.
                q.quantizer = property.getConverter();
                ParameterRange mapper = q.quantizer;
                q.steps = new RangeStep[positions.length];
                for (int j = 0; j < q.steps.length; j++) {
                    q.steps[j] = new RangeStep(mapper.formatValue(positions[j]),
                            positions[j],
                            selected[j]);
                }

                q.stepLabels = new TextLabel[q.steps.length];
                for (int j = 0; j < q.stepLabels.length; j++) {
                    TextLabel label = new TextLabel(q.stage, q.steps[j].label, 0, 1);
                    label.setFont(FontManager.sizeS);
                    label.setColor(q.minTint);

                    q.stepLabels[j] = label;
                }

                q.stepPositions = new float[q.steps.length];

                // Registers the slider for later changes, then pushes the current value once so
                // the slider shows the right state without waiting for a change.
                property.addListener(q);
                q.onValueChanged(property.getValue(), null);
                // Width is 0 before the first layout, so per-slider layout waits for the
                // container's layout.
                if (q.width > 0) {
                    q.layout();
                }

                // Gain values double as the band captions. A band beyond that array gets an empty
                // caption.
                String freqLabel = (i < frequencies.length) ? StringCodec
                        .formatFrequency(frequencies[i]) : "";
                q.valueLabel.setText(freqLabel);
            }

            enabled = true;
            if (width > 0) {
                // relayout only once sizes are known
                layout();
            }
        }
    }
}
