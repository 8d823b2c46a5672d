package lorviDex.fxrack;

import lorviDex.control2.Button;
import lorviDex.mixer6.DuckerPage;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.views.ItemView;

/**
 * Footer of the channel config page: a DUCKER button that opens the ducker setup panel.
 */
public final class DuckerSection extends ItemView implements Callback {
    private final Button duckerButton;

    public DuckerSection(Navigator navigator) {
        super(navigator);
        this.duckerButton = new Button(navigator, "DUCKER", 0);
        this.duckerButton.clickListener = this;
        this.addChild(this.duckerButton);
    }

    @Override
    public void onClick(int id) {
        new DuckerPage(this.stage).show();
    }

    @Override
    public void layout() {
        this.duckerButton.setBounds(this.left, this.top, this.width, this.height);
    }
}
