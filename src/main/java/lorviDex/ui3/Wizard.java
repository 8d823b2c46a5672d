/*
 * Runs a sequence of steps in a panel that cannot be dismissed, with Back and Next buttons. Each
 * step builds a fresh panel from the shared context whenever it is shown, and the old panel is
 * released. The child swap happens on the main thread through StepTransition. On the last step,
 * Next reads Done; clicking it reports the context to the completion listener, which must be set
 * by then, and closes the panel.
 */
package lorviDex.ui3;

import lorviDex.control2.Button;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

public class Wizard<T> extends BasePanel implements Callback {
	public interface WizardStep<T> {
		public Widget createPanel(Navigator navigator,T m);
		public String getTitle();
	}
	public interface CompletionListener<T> {
		public void wizardCompleted(T m);
	}
	private final Button backButton=new Button(stage,"Back",0);
	private final Button nextButton=new Button(stage,"Next",1);
	private final WizardStep<T>[] steps;
	private Widget currentPanel;
	private CompletionListener<T> completionListener;
	private final T context;
	private final String title;
	private int stepIndex=0;

	public Wizard(Navigator nav,WizardStep<T>[] steps,String title,T context) {
		super(nav);
		addChild(backButton);
		addChild(nextButton);
		this.title=title;
		this.steps=steps;
		this.context=context;
		dismissable=false;
		backButton.setEnabled(false);
		backButton.clickListener=this;
		nextButton.clickListener=this;
		showStep(0);
	}
	public final void setCompletionListener(CompletionListener<T> l) {
		completionListener=l;
	}
	private void showStep(int idx) {
		// Out-of-range indexes are ignored, so stepping before the first step does nothing.
		if(idx<0||idx>=steps.length) return;
		backButton.setEnabled(idx>0);
		if(idx+1>=steps.length) {
			nextButton.setText("Done");
		} else {
			nextButton.setText("Next");
		}
		stepIndex=idx;
		WizardStep<T> step=steps[idx];
		Widget newPanel=step.createPanel(stage,context);
		Widget oldPanel=currentPanel;
		if(oldPanel!=null) {
			oldPanel.release();
		}
		currentPanel=newPanel;
		// For example, a title of Setup with step Network at index 1 of 3 steps gives "Setup
		// Network 2/3".
		String titleStr=title+" "+step.getTitle()+" "+(idx+1)+"/"+steps.length;
		setTitle2(titleStr);
		// currentPanel is already updated here, so the layout run inside the transition uses the
		// new panel.
		new StepTransition(this,oldPanel,newPanel).runOnMainThread();
	}
	@Override protected final float measureWidth(float width,float height) {
		return Math.max(Dimens.unitWidth*4.5f,width*.7f);
	}
	@Override protected final float measureHeight(float height) {
		return height*.9f;
	}
	@Override protected final void layoutContent(float x,float y,float width,float height) {
		BoxBuilder builder=new BoxBuilder(Dimens.spacing);
		builder.content=currentPanel;
		BoxLayout buttonLayout=new RowLayout(2,Dimens.spacing);
		buttonLayout.addChild(backButton);
		buttonLayout.addChild(nextButton);
		builder.setBottom(buttonLayout.build());
		builder.build().setBounds(x,y,width,height);
	}
	@Override
	public void onClick(int id) {
		// An id of 0 steps back. Any other id moves forward, or completes the wizard on the last
		// step.
		if(id==0) {
			showStep(stepIndex-1);
		} else {
			if(stepIndex+1>=steps.length) {
				completionListener.wizardCompleted(context);
				close();
			} else {
				showStep(stepIndex+1);
			}
		}
	}
}
