package lorviDex.binding2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;

/**
 * ChoiceSet for selecting on or off for different purposes
 */
final class OnOffOptions extends ChoiceSet
{
    final BindingFactory owner;

    OnOffOptions(final BindingFactory bindingFactory, final String description)
    {
        super(description);
        owner = bindingFactory;
    }

    @Override
    public final Choice[] getChoices()
    {
        // A new array is built on every call. Values 0 and 1 match the off and on values used by
        // boolParam.
        return new Choice[]
            {
                new Choice("Off", 0, 0), new Choice("On", 1, 1) };
    }
}
