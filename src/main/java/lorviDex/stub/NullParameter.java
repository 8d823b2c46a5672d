/*
 * Property whose members here do nothing: setters and listener methods have empty bodies, getValue
 * and getConverter return null, and the validator and byte methods return new empty arrays. All of
 * these are final. The class is abstract, so subclasses must still implement whatever else
 * Property declares.
 */
package lorviDex.stub;

import lorviDex.options.Option;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

public abstract class NullParameter implements Property<Object>
{
	@Override
	public final void addListener(ChangeListener<Object> l){}

	@Override
	public final void setValue(Object newValue, Object src){}

	@Override
	public final void setValueFrom(Object newValue, Object src, Property<Object> from){}

	@Override
	public final void removeListener(ChangeListener<Object> l){}

	@Override
	public final void notifyListeners(Object newValue){}

	@Override
	public final void setValueNoEcho(Object newValue, Object src){}

	/**
	 * Callers get null here, so code that unboxes the value or uses the converter has to check for
	 * it first.
	 */
	@Override
	public final Object getValue(){ return null; }

	@Override
	public final ParameterRange getConverter(){ return null; }

	/**
	 * Each call returns a new zero-length array rather than null.
	 */
	@Override
	public final Option[] getValidators(){ return new Option[0]; }

	@Override
	public final void clearListeners(){}

	/**
	 * Serialises to a new zero-length array on every call.
	 */
	@Override
	public final byte[] toBytes(){ return new byte[0]; }
}
