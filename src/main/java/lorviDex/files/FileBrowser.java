package lorviDex.files;

import lorviDex.panels.OptionList;
import lorviDex.screen.Navigator;

/**
 * A scrolling list of files, each shown by its name; it fills the height it is given.
 */
public final class FileBrowser extends OptionList
{
    public FileBrowser(Navigator navigator)
    {
        super(navigator);
    }
}
