/*
 * Console General page holding a single Shutdown button. Pressing it asks for confirmation in a
 * dialog and, on Yes, sends a shutdown command over the session channel. The page is the button's
 * Callback, so onClick receives the button's flag value, 0. The ShutdownView is built on first
 * entry, reused afterwards and released on exit.
 */
package lorviDex.console2;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.ui.Callback;
import lorviDex.control2.Button;
import lorviDex.connection.Channel;
import lorviDex.messages.CommandMessage;
import lorviDex.screen.Navigator;
import lorviDex.protocol.MessageProcessor;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.ui3.MessageDialog;

/** Console page with the mixer shutdown button */
public final class ShutdownPage extends Activity2 implements Callback
 {
  private ShutdownView shutdownView;


  /**
   * Registers under id 207, the General entry of PaflConsolePage.pageTabs.
   */
  public ShutdownPage(App app)
   { super(app,207);
   }


  @Override
  public void onEnter()
   { if (shutdownView==null)
      { shutdownView=new ShutdownView(navigator,this);
      }

     navigator.toast("Console");
     navigator.alert("General");
     navigator.navigateTo(shutdownView);
   }


  @Override
  public void onExit()
   { ShutdownView v=shutdownView;
     if (v!=null)
      v.release();
   }


  /**
   * Only flag 0, the value given to the Shutdown button, opens the dialog; any other value does
   * nothing.
   */
  @Override
  public void onClick(int flags)
   { switch (flags)
      { case 0:
         { MessageDialog dialog=new MessageDialog(navigator,"This will shutdown the mixer!\nContinue?");
           dialog.setTitle2("Shutdown mixer");
           // Nothing is sent until Yes is chosen; No has no handler, so only Yes reaches
           // sendShutdown.
           dialog.addConfirmButton("Yes",this::sendShutdown);
           dialog.addCancelButton("No",null);
           dialog.show();
           return;
         }
      }
   }


  private void sendShutdown(int flags)
   { Channel c=app.getSession().context.getChannel();
     // When the channel is offline the command is dropped without any notice to the user.
     if (!c.isOffline())
      { MessageProcessor session=((MessageProcessor)c.getProcessor());
        CommandMessage message=session.messages.create();
        session.beginMessage(message);
        // The kind and command fields are filled between beginMessage and finish, and finish
        // produces the bytes that are sent.
        message.kind=0x54;
        message.command=0x8;
        c.send(message.finish().toBytes());
      }
   }


// == Child elements ==

  /** Container for interface elements */
  static final class ShutdownView extends SplitLayoutScreen
   {

    /** Shutdown button */
    private final Button shutdownControl=new Button(stage,"Shutdown",0);

    
    /**
     * Reuses the console tab list so this screen shows the same tabs as the other console pages;
     * onLayout gives the button the whole area assigned to the screen.
     */
    public ShutdownView(Navigator navigator,Callback callback)
     { super(navigator,PaflConsolePage.pageTabs());
       shutdownControl.clickListener=callback;
       this.addChild(shutdownControl);
     }


    @Override
    public void onLayout(float x,float y,float w,float h)
     { shutdownControl.setBounds(x,y,w,h);
     }

   }



 }
