/*
 * Lays out eight tiles with indices 0 to 7 in one row, shares one click listener among them and
 * takes its height from a tile's measured height.
 */
package lorviDex.ui;

import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.process.ProcessContext;
import lorviDex.widget.ActorGroup;

public final class TileRow extends ActorGroup<Tile>{

    public TileRow (Navigator stage, ProcessContext<?> bus) {
        super(stage);
        Tile tile = null;
        for(int i=0;i<8;i++){
            tile= new Tile(stage, bus);
            tile.index=i;
            addChild(tile);
        }
        // The loop always runs, so tile is the last one created and never null; width is passed as
        // -1.
        setSize(-1, tile.measure().y);
    }

    @Override public void layout() {
        // Tiles are spaced 2.5 gaps apart.
        final BoxLayout row = new RowLayout(2, Dimens.gap*2.5f);
        row.crossMode = 1;
        for(Tile tile: children) row.addChild(tile);
        row.build();
        row.setBounds(left, top, width, height);
    }

    public void setListener(Callback listener) {
        for(Tile tile: children) tile.listener = listener;
    }
}
