/*
 * Shows the scenes of scene container 1 as a sortable table, with a current/next monitor above it.
 * onEnter fetches the container and binds the panel, passing this screen both as row listener and
 * as sink for per-row buttons. Pressing a hidden preset opens the saver directly; pressing a
 * visible one offers Save, Load or Delete. Load and Delete each need a Yes in a confirmation
 * dialog before select or remove reaches the container.
 */
package lorviDex.saves;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.grid.ColumnSpec;
import lorviDex.grid.GridRow;
import lorviDex.grid.GridTable;
import lorviDex.grid.RowListener;
import lorviDex.grid.SelectableGrid;
import lorviDex.grid2.ChartTable;
import lorviDex.layout2.BoxBuilder;
import lorviDex.menu.ActivityRequest;
import lorviDex.mixer6.PresetSaver;
import lorviDex.model2.BindableRows;
import lorviDex.model2.IndexedSink;
import lorviDex.model2.Row;
import lorviDex.monitor2.CurrentNextMonitor;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scene.SceneContainer;
import lorviDex.scene.SceneItem;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.OptionPanel;
import lorviDex.widget.WidgetContainer;

/*
	Serves as the main screen for scene presets.

	Uses a SceneContainer internally, but does not do much but just
	proxying those calls to the container:  Render the content and
	invoke the correct container functions upon user input.
 */
public final class PresetScreen extends Activity2 implements RowListener, IndexedSink {
	/**
	 * Re-read from the session on every onEnter; buildMenu and the handlers dereference it, so
	 * they rely on onEnter having run first.
	 */
	private SceneContainer presetBank;
	private PresetPanel presetPanel;

	public PresetScreen(App app) {
		super(app, 57);
	}

	@Override
	public final void onEnter() {
		navigator.alert((String) null);
		if(presetPanel == null) {
			presetPanel = new PresetPanel(navigator);
		}

		presetBank = session.context.scenes.getScene(1);
		navigator.toast(presetBank.getPluralName());
		// This screen is passed twice: once as listener for row presses and once as sink for the
		// per-row action buttons.
		presetPanel.bind(presetBank, this, this);
		navigator.navigateTo(presetPanel);
	}

	@Override
	public final void onExit() {
		if(presetPanel != null) {
			presetPanel.release();
		}
	}

	@Override
	public final void buildMenu(ActivityRequest request) {
		if(presetBank.isEnabled()) {
			// Item id 0 is offered only while the bank is enabled; handleKey turns id 0 into a
			// saver built with -1 in place of a preset index.
			request.addItem(0, "New", 19, 0);
		}
	}

	@Override
	public final boolean handleKey(int itemId) {
		switch(itemId) {
			case 0:
				(new PresetSaver(navigator, -1, presetBank)).show();
				return true;
			default:
				return false;
		}
	}

	@Override
	public final void onRowPress(int id, Object data) {
		// The row comes from PresetRowFactory, so its value is the SceneItem.
		SceneItem preset = (SceneItem)((Row) data).value;
		int presId = preset.getIndex();
		// Hidden presets go straight to the saver; visible ones get an option panel whose chosen
		// index goes to onPresetAction.
		if(!preset.isVisible()) {
			(new PresetSaver(navigator, presId, presetBank)).show();
		} else {
			OptionPanel popup = new OptionPanel(navigator, preset.getTitle().getValue(), new String[]{"Save", "Load", "Delete"}, (selectedIndex) -> onPresetAction(presId, preset, selectedIndex));
			popup.show();
		}

	}

	@Override
	public final void onRowHover(int id, Object data) {
		SceneItem preset = (SceneItem)((Row) data).value;
		int presId = preset.getIndex();
		if(!preset.isVisible()) {
			(new PresetSaver(navigator, presId, presetBank)).show();
		} else {
			confirmLoad(preset);
		}

	}

	/**
	 * The index is a position in the options array: 0 Save, 1 Load, 2 Delete; any other index does
	 * nothing.
	 */
	private void onPresetAction(int pid, SceneItem preset, int index) {
		switch (index) {
			case 0:
				(new PresetSaver(navigator, pid, presetBank)).show();
				break;
			case 1:
				confirmLoad(preset);
				break;
			case 2:
				confirmDelete(pid);
				break;
			default:
		}

	}

	private void confirmDelete(int pid) {
		// Looks the preset up again by its index so the message can show its current title.
		SceneItem preset = presetBank.getItem(pid);
		MessageDialog dialog = new MessageDialog(navigator);
		dialog.setTitle2("Delete " + presetBank.getSingularName());
		dialog.setMessage("Delete " + preset.getTitle().getValue() + "?");
		// remove is called only on Yes; the No button has no callback.
		dialog.addConfirmButton("Yes", (clicId) -> deletePreset(pid, clicId));
		dialog.addCancelButton("No", null);
		dialog.show();
	}

	private void deletePreset(int pid, int clicId) {
		presetBank.remove(pid);
	}

	private void loadPreset(SceneItem preset, int clicId) {
		// Selects by the item's index as read at confirmation time, not by an id captured earlier.
		presetBank.select(preset.getIndex());
	}

	private void confirmLoad(SceneItem preset) {
		MessageDialog dialog = new MessageDialog(navigator);
		dialog.setTitle2("Load " + presetBank.getSingularName());
		dialog.setMessage("Load " + preset.getTitle().getValue() + "?");
		dialog.addConfirmButton("Yes", (clicId) -> loadPreset(preset, clicId));
		dialog.addCancelButton("No", null);
		dialog.show();
	}

	@Override
	public final void onCellAction(int id, int btnId) {}

	@Override
	public final void accept(int value, Object data) {
		Row<SceneItem> row = (Row) data;
		SceneItem preset = row.value;
		int presetIndex = preset.getIndex();
		// The value is the id of the row button pressed: -1 (Delete) leads to the delete
		// confirmation, and any other id, such as -2 (Save), opens the saver for that preset.
		if(value == -1) {
			confirmDelete(presetIndex);
		} else {
			(new PresetSaver(navigator, presetIndex, presetBank)).show();
		}

	}

	/**
	 * A row widget whose press handler stays enabled only while its preset is visible; release
	 * detaches it from the last bound title.
	 */
	static final class PresetTable extends ChartTable implements ChangeListener {
		private Property<String> nameSource;

		public PresetTable(Navigator navigator, int index, ColumnSpec[] columns, ActivityRequest[] requests) {
			super(navigator, index, columns, requests);
		}

		@Override
		public final void bind(Property[] fields, Object data) {
			super.bind(fields, (Row) data);
			// fields[1] is the title, as set by PresetRowFactory. A title change reruns
			// updatePress to update the press state.
			nameSource = fields[1];
			nameSource.addListener(this);
			nameSource.getValue();
			updatePress();
		}

		@Override
		public final void dataChanged(Object data, Object source) {
			updatePress();
		}

		@Override
		public final void release() {
			super.release();
			if(nameSource != null) {
				nameSource.removeListener(this);
			}

		}

		private void updatePress() {
			// The value is the Row given to super.bind, so it holds the SceneItem.
			Row<SceneItem> row = (Row) value;
			SceneItem preset = row.value;
			pressHandler.setEnabled(preset.isVisible());
		}
	}

	static final class PresetPanel extends WidgetContainer {
		private final CurrentNextMonitor presetModel;
		/**
		 * Field initializers run after super(navigator), so the grid is built with the container's
		 * stage.
		 */
		private final GridTable<Row<SceneItem>> table = new SelectableGrid(stage);
		private SceneContainer boundContainer;

		public PresetPanel(Navigator navigator) {
			super(navigator);
			presetModel = new CurrentNextMonitor(stage);
			table.setColumns(new ColumnSpec[]{new ColumnSpec("Nr", true, 0.09F), new ColumnSpec("Name", true, 0.9F), new ColumnSpec("Action", false, 0.18F)});
			// The Nr column sorts numerically by preset index; every other column uses the grid's
			// own comparator.
			table.comparatorSource = (column, ascending) -> {
				return column == 0 ? PresetPanel::compareByNr : table.getComparator(column, ascending);
			};
			addChild(table);
			addChild(presetModel);
		}

		private static int compareByNr(Row first, Row second) {
			return Integer.compare(((SceneItem)first.value).getIndex(), ((SceneItem)second.value).getIndex());
		}

		public final void bind(SceneContainer container, RowListener<Row<SceneItem>> rowListener, IndexedSink<Row<SceneItem>> presetSinkListener) {
			// On rebinding, the monitor is first detached from the previous container's current
			// and count properties, so it listens to only one container at a time.
			if(boundContainer != null) {
				boundContainer.getCurrent().removeListener(presetModel);
				boundContainer.getCount().removeListener(presetModel);
			}
			boundContainer = container;
			presetModel.valueDisplay = container;
			container.getCurrent().addListener(presetModel);
			container.getCount().addListener(presetModel);
			// Refreshes right away so the header shows the values before any change event arrives.
			presetModel.refreshValues();
			BindableRows rows = new PresetRowFactory(this);
			rows.setSource(container.getScenes());
			// These ids reach the sink's accept as its value: -1 for Delete and -2 for Save.
			ActivityRequest[] requests = new ActivityRequest[]{new ActivityRequest(-1, "Delete", 14, 0), new ActivityRequest(-2, "Save", 3, 0)};
			// The factory closure captures the requests and sink, so every row widget the grid
			// creates later is given them.
			this.table.rowFactory = (navigator, index, columns) -> createTable(requests, presetSinkListener, navigator, index, columns);
			this.table.listener = rowListener;
			this.table.setSource(rows);
		}

		private static GridRow createTable(ActivityRequest[] requests, IndexedSink sink, Navigator navigator, int index, ColumnSpec[] columns) {
			ChartTable rows = new PresetTable(navigator, index, columns, requests);
			rows.sink = sink;
			return rows;
		}

		@Override
		public final void layout() {
			// The monitor sits on top and the table takes the remaining space, separated by
			// Dimens.spacing.
			BoxBuilder builder = new BoxBuilder(Dimens.spacing);
			builder.setTop(presetModel);
			builder.content = table;
			builder.build().setBounds(left, top, width, height);
		}
	}
}
