/*
 * Binding factory for one numbered parameter whose stored value is decoded from float bits. Each
 * parameter factory method records whether the last requested property was integer-like or
 * float-like, and setConverted uses that flag to decide how incoming values are written. Float
 * properties with a custom mapping go through InvertedScale, which maps normalized values onto the
 * span from an offset up to 1.
 */
package lorviDex.fader;

import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;
import lorviDex.scale.AltFloatRange;
import lorviDex.scale.FloatRange;

public final class IndexedFloatParam
extends BindingFactory {
    public IndexedFloatParam(ItemRegistry registry, int index) {
          // The index becomes the binding name, with 0 as the default value and the shared
          // bits-to-float converter.
          super(registry, String.valueOf(index), 0.0F, FloatParam.CONVERTER);
       }

    @Override
    public final void setConverted(Object value, Property<Object> target) {
        // In integer mode the value goes to setValueFrom with a null second argument instead of
        // the base conversion.
        if (integerMode) {
           setValueFrom(value, null, target);
           return;
        }
        super.setConverted(value, target);
     }

     @Override
     public final Property<Boolean> boolParam(ParameterRange range, int start, int end) {
        // The flag belongs to the factory, not to each property, so it reflects whichever
        // parameter method ran last.
        integerMode = true;
        return super.boolParam(range, start, end);
     }

     @Override
     public final Property<Integer> intParam(ParameterRange range) {
        integerMode = true;
        return super.intParam(range);
     }

     @Override
     public final Property<Float> floatParam(ParameterRange range) {
        integerMode = false;
        return super.floatParam(range);
     }

     public final Property<Float> scaledFloatParam(String name, float min, float max, float initial, String unit, int precision, float step, float offset) {
         integerMode = false;
         // Min, max and step still go to FloatRange, but normalization is overridden by the offset
         // and its span.
         InvertedScale range = new InvertedScale(min, max, initial, name, precision, unit, step, offset);

         return new FloatConverter(this, range);
     }

     @Override
     public final Property<Float> floatParam(String name, float min, float max, float initial, boolean alternate, String unit, int precision, float step, boolean fixed) {
        integerMode = false;
        ConfigurableRange range;
        if (alternate) range = new AltFloatRange(min, max, initial, name, precision, unit, step);
        else range = new FloatRange(min, max, initial, name, precision, unit, step);

        // The fixed flag is copied onto the range after construction for both range kinds.
        range.fixed = fixed;

        return new FloatConverter(this, range);
     }

    // Maps values between the offset and 1 onto the normalized range
    static final class InvertedScale extends FloatRange {
       private final float offset;
       private final float range;

       @Override
       public final float fromNormalized(float value) {
          // With offset 0.25 the span is 0.75, so normalized 0.5 maps to 0.5 * 0.75 + 0.25 =
          // 0.625.
          return value * this.range + this.offset;
       }

       @Override
       public final float toNormalized(float value) {
          // This is the inverse mapping: (0.625 - 0.25) / 0.75 gives back 0.5.
          return (value - this.offset) / this.range;
       }

       public InvertedScale(float min, float max, float initial, String name, int precision, String unit, float step, float offset) {
          super(min, max, initial, name, precision, unit, step);
          this.offset = offset;
          this.range = 1.0F - offset;
       }
    }

    /**
     * False until a parameter method sets it.
     */
    private boolean integerMode;

}
