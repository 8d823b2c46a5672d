/*
 * Rebuilds the online-apps part of an AppLinkPanel as a ThreadTask that the panel runs on the main
 * thread. With the link disabled, it only disables the heading and table and leaves the list as it
 * was. Otherwise it enables them, replaces the online list with source.apps, binds that list
 * through a new TimeRowFormatter and lays the panel out again.
 */
package lorviDex.pages;

import lorviDex.app.ThreadTask;

final class AppLinkRefresher extends ThreadTask
{
    private final AppLinkPage.AppLinkPanel owner;

    AppLinkRefresher(AppLinkPage.AppLinkPanel panel)
    {
        this.owner = panel;
    }


    @Override
    protected final void execute()
    {
        // Hide the online list while app link is disabled
        if( !owner.source.config.enabled )
        {
            owner.rows.setEnabled(false);
            owner.header.setEnabled(false);
            return;
        }

        owner.rows.setEnabled(true);
        owner.header.setEnabled(true);
        // The old table content is released before the new row source is set.
        owner.header.release();

        // Update online state
        owner.online.clear();
        owner.online.addAll(owner.source.apps);

        AppLinkPage.TimeRowFormatter formatter = new AppLinkPage.TimeRowFormatter();
        formatter.setSource(owner.online);
        owner.header.setSource(formatter);
        owner.layout();
    }
}
