/*
 * Shows a panel listing the user's shared settings or shared presets in a table, with a logout
 * button. Two controls bound to `mode` pick the list: a change to `mode` reaches `dataChanged`,
 * which calls `showItems` to refill the table. A row press downloads the item when `mode` is 0 and
 * imports it otherwise. The caller must assign `presets` and `settings` before any list appears.
 * Logout clears the stored session, saves it and closes the panel.
 */
package lorviDex.account;

import lorviDex.binding2.MatchBinding;
import lorviDex.chooser.ModelPreview;
import lorviDex.control2.BaseControl;
import lorviDex.control2.Button;
import lorviDex.grid.RowListener;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.RowLayout;
import lorviDex.model2.Row;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.settings3.GlobalSettings;
import lorviDex.pz.ShareManager;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;
import lorviDex.ui3.MessageDialog;

import java.io.IOException;
import java.util.List;

import org.dranevik.protocols.web.backend.dto.AppSettingsDto;
import org.dranevik.protocols.web.backend.dto.PresetsDto;
import org.dranevik.protocols.web.backend.dto.SharedItemDto;

public final class AccountPanel extends BasePanel implements ChangeListener, Callback, RowListener {
	private final SharedItemTable sharedList = new SharedItemTable(stage);
	/**
	 * The -1 given here is the source value that `onClick` checks for to recognise a logout click.
	 */
	private final Button logoutButton = new Button(stage, "Logout", -1);
	private final BaseControl settingsButton = new BaseControl(stage, "Settings");
	private final BaseControl presetsButton = new BaseControl(stage, "Presets");
	private final ShareManager router;
	/**
	 * 0 selects the settings list and 1 the presets list; `showItems` ignores any other value.
	 */
	public Property<Integer> mode = BaseProperty.of(0);

	public PresetsDto presets;
	public AppSettingsDto settings;
	/**
	 * Passed to `importItem` when a row is pressed while `mode` is not 0.
	 */
	public Runnable onDone;

	public AccountPanel(Navigator cx, ShareManager router) {
		super(cx);
		this.router = router;

		setTitle2("My settings");
		addChild(sharedList);
		addChild(logoutButton);
		addChild(settingsButton);
		addChild(presetsButton);

		settingsButton.bind(new MatchBinding(mode, 0));
		presetsButton.bind(new MatchBinding(mode, 1));

		// After this, every change of `mode` calls `dataChanged`, and through it `showItems`.
		mode.addListener(this);

		logoutButton.clickListener = this;
		logoutButton.setHeight(Dimens.tall * 0.6f);
	}

	@Override
	public final float measureWidth(float availableWidth, float availableHeight) {
		// Width is 85% of the available width, e.g. 1000 gives 850.
		return availableWidth * 0.85f;
	}

	@Override
	public final float measureHeight(float availableWidth) {
		// Height follows the available width, not the height: 1000 wide gives 700.
		return availableWidth * 0.7f;
	}

	@Override
	public final void layoutContent(float x, float y, float w, float h) {
		// Places the two list controls on top, a preview and the logout button at the bottom, and
		// the table in the space between.
		BoxBuilder col2 = new BoxBuilder(Dimens.unit);
		col2.mode = 1;
		{
			ColumnLayout links = new ColumnLayout(0, Dimens.unit);
			links.addChild(settingsButton);
			links.addChild(presetsButton);
			col2.setTop(links.build());
		}
		{
			BoxLayout col3 = new RowLayout(4, Dimens.unit);
			col3.addChild(new ModelPreview(stage));
			col3.addChild(logoutButton);
			col2.setBottom(col3.build());
		}
		col2.content = sharedList;
		col2.build().setBounds(x, y, w, h);
	}

	@Override
	public final void onClick(int source) {
		if (source == -1) {
			//direct logout without confirmation
			GlobalSettings.Session credentials = router.context.settings.devSession;
			// Expiry and session id are cleared in both the settings and the cache before saving,
			// so the saved file no longer holds the session.
			credentials.expireTime = 0L;
			credentials.sessionId = "";
			router.cache.setSessionId((String) null);
			try {
				router.context.settings.save(router.context.storage.getResources());
			}
			catch (IOException e1) {
				// On a save failure the panel stays open, but the in-memory session is already
				// cleared.
				MessageDialog.errorDialog(stage, "IO error", e1.getMessage()).show();
				return;
			}
			close();
		}
	}

	@Override
	public final void onRowPress(int modelIndex, Object item) {
		// Works because `SharedItemTable` stores each DTO as its row's value.
		SharedItemDto bit = (SharedItemDto)((Row<?>)item).value;

		try {
			if (mode.getValue() == 0) {
				router.downloadItem(bit);
			}
			else {
				router.importItem(bit, onDone);
			}
		}
		catch (IOException e1) {
			MessageDialog.errorDialog(stage, "IO error", e1.getMessage()).show();
		}
	}

	@Override
	public final void onCellAction(int columnIndex, int modelIndex) {}
	@Override
	public final void onRowHover(int modelIndex, Object item) {}

	@Override
	public final void dataChanged(Object newVal, Object src) {
		showItems((Integer)newVal);
	}

	public final void showItems(Integer index) {
		// Nothing is shown until both lists have been assigned.
		if (presets == null) return;
		if (settings == null) return;

		if (index == 0) {
			List<? extends SharedItemDto> items = settings.settings;
			sharedList.setItems(items, this);
		}
		else if (index == 1) {
			List<? extends SharedItemDto> items = presets.items;
			sharedList.setItems(items, this);
		}
	}
}
