package lorviDex.activity;

/**
 * Told when one of the action entries shown for a panel or page is pressed, with the entry's id.
 */
public interface Config {
    void onActionClicked(int id);
}
