/*
 * Log-scaled tune parameter for ExciterEffect that runs the raw value through lookup and then
 * prints it with StringCodec.formatFrequency.
 */
package lorviDex.effects5;

import lorviDex.params.LogParam;
import lorviDex.text.StringCodec;

final class ExciterTuneParam extends LogParam {
    final ExciterEffect effect;

    ExciterTuneParam(ExciterEffect effect, String name, String unit) {
        super(name, 1000.0F, 10000.0F, 50.0F, unit, 0);
        this.effect = effect;
    }

    @Override
    public final String formatValue(float value) {
        value = lookup(value);
        return StringCodec.formatFrequency(value);
    }
}
