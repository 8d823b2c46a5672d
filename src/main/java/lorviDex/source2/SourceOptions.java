/*
 * Builds, once in the constructor, the grouped list of selectable channel sources: "Off" with id
 * 0, one input per context source with id 1000+i labelled i+1, 32 USB entries with ids 2000 to
 * 2031 labelled 1 to 32, and the oscillator with id 17000. getGroups returns that same list
 * instance on every call.
 */
package lorviDex.source2;

import lorviDex.process.ProcessContext;
import lorviDex.settings2.Notifier;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;

/**
 * All available channel source options.
 */
public final class SourceOptions extends Notifier.BaseNotifier
{
    private final ParamGroupList options;

    public SourceOptions(ProcessContext<?> pc)
    {
        options = new ParamGroupList();

        ParamGroup off = new ParamGroup("Off", 0);

        off.items.add(new ParamItem(0, "Off"));
        options.addGroup(off);

        ParamGroup ins = new ParamGroup("Inputs", 1, "In");

        // The input count follows the context's sources array at construction time and is not
        // updated later.
        for (int i = 0; i < pc.sources.length; i++)
        {
            ins.items.add(new ParamItem(i + 1000, String.valueOf(i + 1)));
        }
        options.addGroup(ins);
        ParamGroup usb = new ParamGroup("USB", 1, "USB");

        for (int i = 0; i < 32; i++)
        {
            usb.items.add(new ParamItem(i + 2000, String.valueOf(i + 1)));
        }
        options.addGroup(usb);
        ParamGroup osc = new ParamGroup("Oscillator", 2);

        osc.items.add(new ParamItem(17000, "OSC"));
        options.addGroup(osc);
    }

    @Override
    public ParamGroupList getGroups()
    {
        return options;
    }
}
