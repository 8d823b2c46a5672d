/*
 * Edits one entry in a layer list found through the controller registry. onEnter resolves the
 * list, filters the available choices by actionType, loads either a new command or the existing
 * entry into four properties, binds them to an ActionEditView and navigates to it. Picking another
 * name fires dataChanged, which swaps the edited command and refreshes the view. onExit copies the
 * properties back, applies the action when autoSave is set, and stores it in the list. readState
 * and writeState keep the constructor arguments so a restored screen can rebuild itself before
 * onEnter runs.
 */
package lorviDex.actions;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.chooser.Spacer;
import lorviDex.command.ChoiceItem;
import lorviDex.command.ChoiceList;
import lorviDex.command.CommandSource;
import lorviDex.control2.BaseControl;
import lorviDex.label.TextLabel;
import lorviDex.layerbank.LayerBank;
import lorviDex.layerbank.LayerList;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.ui.Dimens;
import lorviDex.screen.Navigator;
import lorviDex.presenter.PresenterSpec;
import lorviDex.chooser.ModelPreview;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selector2.ListSelector;
import lorviDex.separator.Separator;
import lorviDex.info.InfoTable;
import lorviDex.view.ViewNode;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 Screen to edit an action.
 */
public final class ActionEditScreen extends Activity2 implements ChangeListener{
	/**
	 * Set in onEnter from the bank's context; both onEnter and dataChanged turn choice names into
	 * commands through it.
	 */
	private CommandSource commandSource;

	/**
	 * The layer list at index actionIndexDummy in the bank found by providerId; onExit stores the
	 * edited action here.
	 */
	private LayerList controller;
	/**
	 * The command being edited; dataChanged replaces it whenever the picked name changes.
	 */
	private ViewNode action;

	/**
	 * Holds the picked command name; this screen registers on it, so a new name reaches
	 * dataChanged.
	 */
	private final Property<String> nameField = BaseProperty.of("");
	private final Property<Boolean> activeField = BaseProperty.of(false);
	/**
	 * Bound to invertToggle and copied to action.inverted on exit; its default of true applies
	 * only to new actions.
	 */
	private final Property<Boolean> enabledField = BaseProperty.of(true);
	/**
	 * Indexes the labels "Any", "Only on", "Only off" of onOffPicker and is copied to
	 * action.setMode on exit.
	 */
	private final Property<Integer> modeField = BaseProperty.of(0);

	/**
	 * Carries the controllerIndex argument; onEnter uses it to pick the layer list, and it is
	 * saved under "SEAcontrollerIndex".
	 */
	private int actionIndexDummy;

	/**
	 * -1 means a new action that is appended on exit; any other value is the position of the
	 * existing action, which is replaced in place.
	 */
	private int actionIndex;

	private ActionEditView editorView;

	/**
	 * When true, onExit calls action.apply() before storing the action.
	 */
	public boolean autoSave = true;

	private String providerId;
	/**
	 * Layer ids passed to updateFields; an entry equal to 1 enables the on/off label.
	 */
	private int[] adTypes;
	private int actionType;

	@Override
	public final int getLayoutIndex() {
		return 0;
	}

	/**
	 * Only stores the arguments; the bank, list and action are resolved later in onEnter.
	 */
	public ActionEditScreen(App app, String providerId, int controllerIndex, int actionIndex, int[] adTypes, int actionType) {
		super(app, 34);
		this.actionIndexDummy = controllerIndex;
		this.actionIndex = actionIndex;

		this.providerId = providerId;
		this.adTypes = adTypes;
		this.actionType = actionType;
	}

	@Override
	public final void dataChanged(Object newValue, Object source) {
		// The cast holds because nameField is the only property this screen registers on.
		String s = (String) newValue;
		action = commandSource.commandNamed(s);

		editorView.updateFields(action, adTypes);
	}

	@Override
	public final void readState(InfoTable info) {
		// Each key mirrors writeState; when a key is missing, the current value is kept as the
		// default.
		actionIndex = info.get("SEAactionIndex", actionIndex);
		actionIndexDummy = info.get("SEAcontrollerIndex", actionIndexDummy);
		providerId = info.get("cSEAollectionProvider", providerId);

		// writeState stores an int[], but it is read back here as boxed Integer[]; a missing key
		// gives an empty array.
		Integer[] tmp = info.get("adTyp", new Integer[0], Integer.class);

		adTypes = new int[tmp.length];

		for (int i = 0; i < adTypes.length; i++) {
			adTypes[i] = tmp[i];
		}

		actionType = info.get("actTyp", actionType);
	}

	@Override
	public final void onEnter() {
		LayerBank bank = session.getControllerRegistry().find(providerId);
		controller = bank.layerAt(actionIndexDummy);

		PresenterSpec ctx = bank.context();

		commandSource = ctx.commandSource();

		// The list is filtered in place below, so choiceList.get(0) and the selector see only the
		// kept entries.
		ChoiceList choiceList = commandSource.choices();

		int actionType = this.actionType;

		// Keep only the choices that fit the action type
		List<ChoiceItem> toRemove = new ArrayList<>();
		for (ChoiceItem item : choiceList) {
			boolean keep;

			// Example: actionType 0 keeps priorities 3, 2 and 0; actionType 2 keeps 0 and 2;
			// actionType 5 keeps only 5.
			if (actionType == 0) {
				keep = item.priority == 3 ||
						item.priority == 2 ||
						item.priority == 0;
			} else if (actionType == 3 || actionType == 2){
				keep = item.priority == 0 ||
						item.priority == actionType;
			} else {
				keep = item.priority == actionType;
			}

			if (!keep) toRemove.add(item);
		}

		for (ChoiceItem item : toRemove) {
			choiceList.remove(item);
		}

		if (actionIndex == -1) {
			navigator.alert("New Action");
			// A new action starts as the command named by the first remaining choice, and the
			// properties keep their defaults.
			action = commandSource.commandNamed(choiceList.get(0).key);
		} else {
			navigator.alert("Edit Action");
			action = controller.layerAt(actionIndex);

			// Populate editor view
			nameField.setValue(action.getName(), this);
			activeField.setValue(action.isActive(), this);
			modeField.setValue(action.getMode(), this);
			enabledField.setValue(action.inverted.getValue(), this);
		}

		// Built once and reused on later entries; onExit releases it.
		if (editorView == null) editorView = new ActionEditView(navigator);

		// onExit clears this listener again, so repeated entries do not stack registrations.
		nameField.addListener(this);

		ActionEditView view = editorView;

		ListSelector ls = view.actionPicker;
		ChoiceList.ChoiceSelector selector = new ChoiceList.ChoiceSelector(choiceList);
		selector.select(nameField);

		ls.bindOptions(selector, selector.buildOptions());

		view.activeToggle.bind(activeField);
		view.invertToggle.bind(enabledField);

		// Example: modeField value 0 shows "Any" and 2 shows "Only off".
		view.onOffPicker.bindValueWithLabels(modeField, new String[]{"Any", "Only on", "Only off"});

		editorView.updateFields(action, adTypes);

		navigator.navigateTo(editorView);
	}

	@Override
	public final void onExit() {
		ActionEditView view = editorView;

		// Nothing to save if onEnter never built the view.
		if (view == null) return;

		view.release();

		// action may have been replaced through dataChanged, so the settings go onto the newly
		// picked command.
		action.setActive(activeField.getValue());
		action.setMode(modeField.getValue());
		action.inverted.setValue(enabledField.getValue(), this);

		if (autoSave) {
			action.apply();
		}

		// Removes this screen's registration so the next onEnter adds it fresh.
		nameField.clearListeners();

		// A negative index appends a new action; any other index puts it in place of the action
		// that was edited.
		if (actionIndex < 0) {
			// Example: with 3 layers, a new action is inserted at index 3, the end.
			controller.insert(action, controller.layers().size());
		} else {
			// Remove then insert at the same index: editing index 1 of [a, b, c] gives [a, b', c].
			controller.layers().remove(actionIndex);
			controller.insert(action, actionIndex);
		}
	}

	@Override
	public final void writeState(InfoTable info) {
		// Keys match readState; adTypes is read back there as Integer[].
		info.put("SEAactionIndex", actionIndex);
		info.put("SEAcontrollerIndex", actionIndexDummy);
		info.put("cSEAollectionProvider", providerId);
		info.put("adTyp", adTypes);
		info.put("actTyp", actionType);
	}

	/**
	 * Holds the editor widgets; layout rebuilds a header row over a control row, with the
	 * separator below and a background behind both rows.
	 */
	static final class ActionEditView extends WidgetContainer {

		final BaseControl activeToggle = new BaseControl(stage, "Active");
		private final TextLabel typeLabel = new TextLabel(stage, "Type");
		final ListSelector actionPicker = new ListSelector(stage);

		final BaseControl invertToggle = new BaseControl(stage, "Invert");
		private final TextLabel onOffLabel = new TextLabel(stage, "On/off mode");
		final ListSelector onOffPicker = new ListSelector(stage, "On/off mode");

		private final Spacer background = new Spacer(stage);
		private final Separator separator = new Separator(stage);

		public ActionEditView(Navigator navigator) {
			super(navigator);

			addChild(background);

			addChild(activeToggle);
			addChild(typeLabel);
			addChild(actionPicker);

			addChild(invertToggle);
			addChild(separator);
			addChild(onOffPicker);
			addChild(onOffLabel);
		}

		public void updateFields(ViewNode action, int[] adTypes) {
			// Rebuilt from the current action and layer ids on every refresh.
			separator.release();
			separator.update(action, adTypes);

			// Enables onOffLabel at the first id equal to 1; if no id matches, the label's enabled
			// state is left as it was.
			for (int layerId : adTypes){
				boolean hasDeck = layerId == 1;

				if (hasDeck) {
					onOffLabel.setEnabled(hasDeck);
					break;
				}
			}
		}

		@Override
		public void layout() {
			float margin = Dimens.margin;

			BoxLayout root = new ColumnLayout(2, margin);
			root.crossMode = 1;

			ColumnLayout innerContainer = new ColumnLayout(0, 0);
			innerContainer.crossMode = 1;
			{
				BoxLayout top = new RowLayout(2, Dimens.spacing);
				top.crossMode = 1;

				// The header cells follow the same order as the control row below: a preview of
				// each toggle, then the label of the picker next to it.
				top.addChild(new ModelPreview(stage, activeToggle));
				top.addChild(typeLabel);
				top.addChild(new ModelPreview(stage, invertToggle));
				top.addChild(onOffLabel);

				top.build();

				innerContainer.addChild(top);
			}
			{
				BoxLayout row = new RowLayout(2, Dimens.spacing);
				row.crossMode = 1;

				row.addChild(activeToggle);
				row.addChild(actionPicker);
				row.addChild(invertToggle);
				row.addChild(onOffPicker);

				row.build();

				innerContainer.addChild(row);
			}

			innerContainer.build();

			root.addChild(innerContainer);
			root.addChild(separator);

			root.build();

			// Insets the whole column by one margin on every side.
			root.setBounds(left + margin, top + margin, width - margin * 2, height - margin * 2);

			// Runs after root.setBounds because it reads innerContainer's final position; it
			// reaches one margin beyond the two rows.
			background.setBounds(innerContainer.x - margin, innerContainer.y - margin, innerContainer.width + margin * 2, innerContainer.height + margin * 2);
		}
	}
}
