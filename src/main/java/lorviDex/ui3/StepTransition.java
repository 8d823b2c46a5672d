/*
 * Swaps a wizard's step panel as a task. It lays out the wizard if it already has a width, then
 * removes the previous panel from its children and adds the next one.
 */
package lorviDex.ui3;

import lorviDex.app.ThreadTask;
import lorviDex.widget.Widget;

final class StepTransition extends ThreadTask {
	final Wizard wizard;
	final Widget previousPanel;
	final Widget nextPanel;

	StepTransition(Wizard owner, Widget previous, Widget next) {
		super();
		wizard = owner;
		previousPanel = previous;
		nextPanel = next;
	}

	@Override
	public final void execute() {
		if (wizard.width > 0.0F) {
			wizard.layout();
		}

		if (previousPanel != null) {
			wizard.children.remove(previousPanel);
		}

		wizard.children.add(nextPanel);
	}
}
