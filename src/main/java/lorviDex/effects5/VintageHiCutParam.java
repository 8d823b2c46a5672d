/*
 * LogParam for the Hi cut slot of VintageReverb with fixed numeric arguments; formatValue runs the
 * value through the inherited lookup and shows the result as a frequency via StringCodec.
 */
package lorviDex.effects5;

import lorviDex.text.StringCodec;
import lorviDex.params.LogParam;

final class VintageHiCutParam extends LogParam {
    final VintageReverb owner;
    VintageHiCutParam(VintageReverb owner, String name, String unit) {
        super(name, 5000.0f, 20000.0f, 30.0f, unit, 0);
        this.owner = owner;
    }

    @Override
    public String formatValue(float value) {
        return StringCodec.formatFrequency(lookup(value));
    }
}
