/*
 * Links a process context's delay control to change events. Construction subscribes to the
 * control's enabled flag. The control's apply then runs with the stored index and the context in
 * two cases: when the flag turns true, or when setIndex is called while the flag is on. If the
 * context has no delay control, nothing subscribes or applies. detach must be called to drop the
 * subscription.
 */
package lorviDex.delay2;

import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;

public final class DelayListener implements ChangeListener
{
    private final ProcessContext<?> target;
    private final DelayControl control;
    /**
     * Starts at 0, so a true flag arriving before setIndex applies index 0.
     */
    private int index;
    
    @Override
    public final void dataChanged(Object data, Object source)
    {
        Boolean flag = (Boolean) data;

        if (control == null)
        {
            return;
        }
        
        // The first argument is the new value (the second is the sender): apply runs only when the
        // flag is true after the change; null counts as false.
        if (Boolean.TRUE.equals(flag))
        {
            control.apply(index, target);
        }
    }
    
    public DelayListener(ProcessContext<?> owner)
    {
        this.target = owner;
        this.control = owner.delayControl;
        
        if (control == null)
        {
            return;
        }

        control.enabled.addListener(this);
    }

    public final void detach()
    {
        DelayControl control = this.control;
        
        if (control != null)
        {
            control.enabled.removeListener(this);
        }
    }
    
    public final void setIndex(int index)
    {
        this.index = index;

        DelayControl control = this.control;
        
        if (control == null)
        {
            return;
        }
    
        if (control.enabled.getValue())
        {
            control.apply(index, target);
        }
    }

}
