/*
 * Keeps channel enabled flags mutually exclusive. While the group is active it holds one Member
 * listener per channel that has an enabled flag, and a flag turning true makes that member switch
 * every other enabled channel off. setActive(true) builds members from the channels present at
 * that moment, and setActive(false) unsubscribes and drops them. Channels added later are
 * therefore watched only after a deactivate and reactivate. The switched-off flags report false,
 * which members ignore, so no cascade follows.
 */
package lorviDex.monitor;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.property.ChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveGroup
{
    private final List<Member> members = new ArrayList<>();

    protected final ProcessContext<?> owner;
    
    public ExclusiveGroup(ProcessContext<?> owner)
    {
        this.owner = owner;
    }
    
    /**
     * Activating while members already exist does nothing, so a second call cannot register
     * duplicate listeners.
     */
    public final void setActive(boolean active)
    {
        if (active)
        {
            if (members.size() > 0)
            {
                return;
            }
        
            for (Channel channel : owner.channels)
            {
                if (channel.enabled != null)
                {
                    members.add(createMember(channel));
                }
            }
        }
        else
        {
            for (Member member : members)
            {
                member.release();
            }
            
            members.clear();
        }
    }
    
    /**
     * Turns off every channel that is currently on and passes the group as the source; members see
     * these false values and ignore them.
     */
    public void deactivateAll()
    {
        for (Channel channel : owner.channels)
        {
            if (channel.enabled == null)
            {
                continue;
            }
            
            if (channel.enabled.getValue())
            {
                channel.enabled.setValue(false, this);
            }
        }
    }
    
    public final boolean isAnyActive()
    {
        for (Channel channel : owner.channels)
        {
            if (channel.enabled == null)
            {
                continue;
            }
            
            if (channel.enabled.getValue())
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Factory hook that lets subclasses supply their own Member type for each channel.
     */
    protected Member createMember(Channel channel)
    {
        return new Member(owner, channel);
    }
    
    public static class Member implements ChangeListener
    {
        protected final ProcessContext<?> owner;
        protected final Channel item;
        
        @Override
        public void dataChanged(Object data, Object source)
        {
            onToggle((Boolean) data);
        }
        
        /**
         * Subscribes during construction, so the item must already have a non-null enabled flag;
         * release undoes the subscription.
         */
        public Member(ProcessContext<?> owner, Channel item)
        {
            this.owner = owner;
            this.item = item;
            
            item.enabled.addListener(this);
        }
        
        public void release()
        {
            item.enabled.removeListener(this);
        }
        
        /**
         * The argument is the flag's new value. Nothing happens unless it is true. All other
         * channels that are currently on are then switched off, and the member is passed as the
         * source.
         */
        public void onToggle(Boolean checked)
        {
            if (!checked)
            {
                return;
            }
        
            for (Channel channel : owner.channels)
            {
                if (channel.enabled == null)
                {
                    continue;
                }
                
                if (channel != item)
                {
                    if (channel.enabled.getValue())
                    {
                        channel.enabled.setValue(false, this);
                    }
                }
            }
        }
    }
}
