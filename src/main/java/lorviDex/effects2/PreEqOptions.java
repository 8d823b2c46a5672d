package lorviDex.effects2;

import lorviDex.settings2.ParamGroupList;

/**
 * The signal points before the EQ that the console meters, as a model component: groups of items whose
 * valueRange holds each point's meter. Empty until the console's model fills it.
 */
public class PreEqOptions {
    public final ParamGroupList groups = new ParamGroupList();
}
