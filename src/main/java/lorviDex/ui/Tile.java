/*
 * A clickable cell holding a label, a panel, a toolbar and a scale grid, one cell wide and one and
 * a half cells tall. layout stacks the label above a row that puts the panel-over-toolbar column
 * beside the grid. Integer-coordinate touches reach the children before the inherited tracking.
 * Float touches drive a ClickHandler whose clicks report index to listener. release frees the
 * panel, grid and toolbar.
 */
package lorviDex.ui;

import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui.IndexedTarget;
import lorviDex.meter2.ScaleTicks;
import lorviDex.control2.Panel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.screen.Navigator;
import lorviDex.process.ProcessContext;
import lorviDex.label.TextLabel;
import lorviDex.touch.ClickHandler;
import lorviDex.widget.WidgetContainer;

public final class Tile extends WidgetContainer implements Callback, IndexedTarget {
    public final Panel panel;
    public int index=0;
    public final TextLabel label;
    public final Toolbar toolbar;
    public final ScaleTicks grid;
    /**
     * Package-private, so TileRow can assign one listener to all of its tiles.
     */
    Callback listener;
    private final ClickHandler touch;

    public Tile(Navigator stage, final ProcessContext<?> bus) {
        super(stage);
        label=new TextLabel(stage, "", 1, 0);
        panel=new Panel(stage);
        toolbar=new Toolbar(stage);
        // The tile serves as all three ClickHandler arguments.
        touch=new ClickHandler(this, this, this);
        setSize(Dimens.cellWidth, Dimens.cellHeight*1.5f);
        grid=new ScaleTicks(stage, bus);
        addChild(panel);
        addChild(toolbar);
        addChild(grid);
        addChild(label);
    }

    /**
     * Change notifications are ignored.
     */
    @Override public void onChange(int id){}

    @Override
    public void release() {
        panel.release();
        grid.release();
        toolbar.release();
    }

    @Override
    public void layout() {
        float barHeight = super.height * 0.18f,
              labeli = super.height * 0.16f;
        toolbar.setHeight(barHeight);
        label.setHeight(labeli);
        // The grid keeps 80% of its measured width.
        final float spec=grid.measure().x*0.8f;
        grid.setWidth(spec);
        final BoxLayout layout =new ColumnLayout(2, Dimens.gap),
                fill = new RowLayout(2, Dimens.gap);
        layout.crossMode = 1;
        layout.addChild(label);
        fill.crossMode = 1;
        final BoxLayout vert =new ColumnLayout(2, 0);
        vert.crossMode = 1;
        vert.addChild(panel);
        vert.addChild(toolbar);
        // Each nested layout is built before it is added to its parent, so it is complete when the
        // parent builds.
        vert.build();
        fill.addChild(vert);
        fill.addChild(grid);
        fill.build();
        layout.addChild(fill);
        layout.build();
        layout.setBounds(left, top, width, height);
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int b) {
        // Children see the touch before the tile's own click tracking does.
        super.onTouchDown(x, y, pointer, b);
        return trackTouchDown(x, y, pointer, b);
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        super.onTouchDragged(x, y, pointer);
        return trackTouchDragged(x, y, pointer);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int b) {
        super.onTouchUp(x, y, pointer, b);
        return trackTouchUp(x, y, pointer, b);
    }
    
    @Override public boolean touchDown(float x, float y, int pointer) {
        touch.startPress();
        return true;
    }

    @Override public void touchDragged(float x, float y) {
        touch.hitTest(x, y);
    }

    @Override public void touchUp(float x, float y, int pointer) {
        touch.release();
    }

    @Override public void onClick(int id) {
        // Reports the tile's index rather than the click id; without a listener the click is
        // dropped.
        if(listener!=null) listener.onClick(index);
    }
}
