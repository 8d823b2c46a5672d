package lorviDex.ui;

import lorviDex.activity.Config;
import lorviDex.control2.Button;
import lorviDex.label.TextLabel;
import lorviDex.menu.ActivityRequest;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui3.OptionPanel;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * The bar above the page: back, the page's title and subtitle, its tabs and its menu. Tabs and menu
 * entries report their ids to the config; an entry with children opens them as a submenu.
 */
public final class Overlay extends WidgetContainer implements Callback {
    private static final int BACK = -2;
    private static final int MENU = -3;

    private final Config config;
    private final Button backButton;
    private final Button menuButton;
    private final TextLabel titleLabel;
    private final TextLabel subtitleLabel;
    private final List<Button> tabs = new ArrayList<>();
    private ActivityRequest request;

    public Overlay(Navigator navigator, Config config) {
        super(navigator);
        this.config = config;
        backButton = new Button(navigator, "<", BACK);
        backButton.clickListener = this;
        menuButton = new Button(navigator, "Menu", MENU);
        menuButton.clickListener = this;
        titleLabel = new TextLabel(navigator, "", 0);
        subtitleLabel = new TextLabel(navigator, "", 0);
        addChild(backButton);
        addChild(titleLabel);
        addChild(subtitleLabel);
    }

    public final void setTitle(String title) {
        titleLabel.setText(title == null ? "" : title);
    }

    public final void setSubtitle(String subtitle) {
        subtitleLabel.setText(subtitle == null ? "" : subtitle);
    }

    /**
     * While busy the page is locked; only back stays usable.
     */
    public final void setBusy(boolean busy) {
        menuButton.setEnabled(!busy);
        for (Button tab : tabs) {
            tab.setEnabled(!busy);
        }
    }

    /**
     * Shows the tabs and the menu of the page's request; null shows neither.
     */
    public final void setRequest(ActivityRequest request) {
        this.request = request;
        synchronized (children) {
            for (Button tab : tabs) {
                children.remove(tab);
            }
        }
        tabs.clear();
        if (request != null) {
            for (ActivityRequest entry : request.tabs) {
                Button tab = new Button(stage, entry.options, entry.title);
                tab.clickListener = this;
                tabs.add(tab);
                addChild(tab);
            }
        }
        boolean hasMenu = request != null && !request.children.isEmpty();
        synchronized (children) {
            children.remove(menuButton);
            if (hasMenu) {
                children.add(menuButton);
            }
        }
        layout();
    }

    /**
     * Opens the page's menu as a list; does nothing while the page has none.
     */
    public final void showMenu() {
        ActivityRequest request = this.request;
        if (request != null && !request.children.isEmpty()) {
            openMenu(request, config::onActionClicked);
        }
    }

    /**
     * Opens the menu as a list; the id of the entry chosen goes to the handler.
     */
    public final void openMenu(ActivityRequest menu, IntConsumer handler) {
        final List<ActivityRequest> entries = menu.children;
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).options;
        }
        String title = menu.options == null ? "Menu" : menu.options;
        new OptionPanel(stage, title, labels, index -> select(entries, index, handler)).show();
    }

    private void select(List<ActivityRequest> entries, int index, IntConsumer handler) {
        if (index < 0 || index >= entries.size()) {
            return;
        }
        ActivityRequest entry = entries.get(index);
        if (!entry.children.isEmpty()) {
            openMenu(entry, handler);
        } else {
            handler.accept(entry.title);
        }
    }

    @Override
    public final void onClick(int id) {
        if (id == BACK) {
            stage.host.onBack();
        } else if (id == MENU) {
            showMenu();
        } else {
            config.onActionClicked(id);
        }
    }

    @Override
    protected final void layout() {
        float gap = Dimens.gap;
        float buttonHeight = height - 2 * gap;
        float x = left + gap;
        backButton.setBounds(x, top + gap, buttonHeight, buttonHeight);
        x += buttonHeight + gap;

        float right = left + width - gap;
        if (children.contains(menuButton)) {
            float menuWidth = buttonHeight * 2;
            right -= menuWidth;
            menuButton.setBounds(right, top + gap, menuWidth, buttonHeight);
            right -= gap;
        }
        for (int i = tabs.size() - 1; i >= 0; i--) {
            float tabWidth = buttonHeight * 3;
            right -= tabWidth;
            tabs.get(i).setBounds(right, top + gap, tabWidth, buttonHeight);
            right -= gap;
        }

        float textWidth = Math.max(0, right - x);
        titleLabel.setBounds(x, top, textWidth, height * 0.6f);
        subtitleLabel.setBounds(x, top + height * 0.6f, textWidth, height * 0.4f);
    }

    @Override
    public final void draw(PoolBatch batch, float alpha) {
        batch.setPackedColor(theme.overlayColors.first);
        batch.draw(font, left, top, width, height);
        super.draw(batch, alpha);
    }
}
