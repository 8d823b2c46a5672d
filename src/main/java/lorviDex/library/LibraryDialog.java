package lorviDex.library;

import lorviDex.app.App;
import lorviDex.mixer6.ListPage;
import lorviDex.signaltap.SignalTapPanel;

/** Signal tap panel that opens the list page on action 5 */
public final class LibraryDialog extends SignalTapPanel
 {

  public LibraryDialog(App app,int state)
   { super(app,state);
   }


  /**
   * Action 5 opens the list page with this panel's source and target. All other actions go to the
   * base panel.
   */
  @Override
  public boolean handleKey(int itemId)
   { if (itemId==5)
      { new ListPage(navigator,currentEffect,mixerBanks).show();
        return true;
      }

     return super.handleKey(itemId);
   }


 }
