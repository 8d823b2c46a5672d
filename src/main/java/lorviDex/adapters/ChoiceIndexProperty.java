package lorviDex.adapters;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.property.Property;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;

/**
 * Shows a text property that holds one of a list of codes as the index of that code; an unknown
 * code reads as -1. The range comes from the holder, or lists the codes themselves.
 */
public class ChoiceIndexProperty extends ConvertingProperty<String, Integer> {
	private final String[] codes;
	private final ConverterHolder holder;
	private ParameterRange codeChoices;

	public ChoiceIndexProperty(Property<String> source, String[] codes, ConverterHolder holder) {
		super(source);
		this.codes = codes;
		this.holder = holder;
	}

	@Override
	protected Integer toValue(String code) {
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected String toSource(Integer index) {
		return codes[index];
	}

	@Override
	public ParameterRange getConverter() {
		if (holder != null) {
			return holder.getConverter();
		}
		if (codeChoices == null) {
			codeChoices = new ChoiceSet("", Choice.fromLabels(codes));
		}
		return codeChoices;
	}
}
