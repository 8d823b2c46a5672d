/*
 * Property factory whose float properties are stored as raw int bits and turned into floats by one
 * shared converter. The two floatProperty variants differ only in whether the range arrives as a
 * ParameterRange or a ConverterHolder.
 */
package lorviDex.fader;

import lorviDex.convert.Converter;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.StoredPropertyFactory;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

public final class FloatParam
     extends StoredPropertyFactory {
   public FloatParam(ItemRegistry registry) {
        super(registry);
    }

   @Override
   public final Property<Float> floatProperty(String str, float value, ParameterRange param) {
     // The default goes in as a boxed Float, while stored values come back through CONVERTER.
     return BaseProperty.ofStoredNumber(store, str, Float.valueOf(value), CONVERTER, param);
   }

   @Override
   public final Property<Float> floatProperty(String str, float value, ConverterHolder holder) {
     return BaseProperty.ofStoredNumber(store, str, Float.valueOf(value), CONVERTER, holder);
   }

   /**
    * Holds no state, so one instance is shared, including by IndexedFloatParam.
    */
   public static final BitsToFloatConverter CONVERTER = new BitsToFloatConverter();

   // Stored values are the raw IEEE 754 bits of the float
   static final class BitsToFloatConverter implements Converter {
      @Override
      public final Object convert(Object raw) {
         // The raw value must be an Integer; for example, 1065353216 becomes 1.0f.
         return Float.intBitsToFloat((Integer) raw);
      }
   }
}
