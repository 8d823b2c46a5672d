package lorviDex.selection;

import lorviDex.property.BaseProperty;

/**
 * The channel selected on the console itself. Channel pages select the channel they show, and -1
 * (none) when they leave; a family that selects channels on its console listens to the property.
 */
public final class SelectionChannel {
    private final Selection selection = new Selection();

    public Selection getSelectionProperty() {
        return selection;
    }

    /**
     * The selected channel index (-1 for none) and whether the selection is active. Selecting a
     * channel makes it active; a page that shows no selectable channel turns it off after
     * selecting.
     */
    public static final class Selection extends BaseProperty<Integer> {
        private boolean enabled = true;

        Selection() {
            super(-1);
        }

        public void setSelection(int index) {
            enabled = true;
            setValue(index, this);
        }

        public void setSelectionEnabled(boolean enabled) {
            if (this.enabled != enabled) {
                this.enabled = enabled;
                notifyListeners(null);
            }
        }

        public boolean isSelectionEnabled() {
            return enabled;
        }
    }
}
