/*
 * Builds the scene2d stage and routes input to it. The root holds the overlay as child 0, the
 * active page at index 1, and any stacked BasePanels above them. Page and panel changes run as
 * ThreadTasks: they size actors from the last resize, add or remove WidgetAdapter actors, and move
 * focusedInput. Actor removal itself is scheduled through RemoveActorTask on the main thread.
 * Apart from keyDown, every input callback lets the overlay see the event only while pageStack is
 * empty, and then consults focusedInput. A focus change made during a touch waits in pendingInput
 * until touchDepth falls back to zero, and pageStack serves as the lock for stack and focus
 * updates in the tasks and in resize.
 */
package lorviDex.screen;

import lorviDex.activity.Config;
import lorviDex.app.App;
import lorviDex.app.ThreadTask;
import lorviDex.touch.TouchConfig;
import lorviDex.input.Dispatcher;
import lorviDex.input.InputProcessor;
import lorviDex.ui.Dimens;
import lorviDex.ui.InputHandler;
import lorviDex.render.LoadingScreen;
import lorviDex.render.RenderState;
import lorviDex.ui.Overlay;
import lorviDex.ui3.BasePanel;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetAdapter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.Iterator;

/**
 * Stage that layers the {@link Overlay}, the active page and a stack of {@link BasePanel}s on top.
 *
 * Input goes to the overlay while no item is stacked, and then to the focused input.
 */
public final class GameStage extends Stage implements InputHandler {
    /**
     * Added first in the constructor, so it stays child 0 of the root; the index-1 page logic
     * depends on that.
     */
    public Overlay overlay;
    /**
     * Stacked panels in push order, with the top last; also the monitor that guards stack and
     * focus changes.
     */
    public final Array<BasePanel> pageStack = new Array<>(1);

    protected Display screen;
    protected Widget activePage;  // The currently displayed page (Widget instance)
    private final TouchConfig gestureDetector = new TouchConfig(this);
    /**
     * Origin and size recorded by resize; while width or height is still 0, the tasks fall back to
     * fixed sizes.
     */
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public boolean flipY;  // Inverts pan amounts

    /**
     * Raised by touchDown, and lowered and clamped at zero by touchUp.
     */
    int touchDepth = 0;  // Tracks active touches; focus changes deferred until all released

    InputProcessor pendingInput;  // Pending focus change, applied when touchDepth hits 0
    InputProcessor focusedInput;  // Input that receives events besides the overlay

    /**
     * The viewport stretches to the graphics size at construction time, and the Batch argument
     * goes to Stage. The root draws without transform, flipY copies the app's invertScroll
     * setting, and the overlay is added before anything else so it becomes child 0. The stage then
     * registers itself with the Dispatcher.
     */
    public GameStage(Display screen, Navigator navigator, Batch viewport, Dispatcher input, Config config) {
        super(new ScalingViewport(Scaling.stretch, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera()), viewport);
        this.screen = screen;
        getRoot().setTransform(false);
        this.flipY = navigator.app.settings.invertScroll;

        addPage(overlay = new Overlay(navigator, config));
        input.register(this);
    }

    /**
     * Replaces the active page: the new page, possibly wrapped, is sized, inserted at root index
     * 1, and focused if no panel is stacked.
     */
    final class ShowPageTask extends ThreadTask {
        private Widget page;

        ShowPageTask(Widget page) {
            this.page = page;
        }

        @Override
        public void execute() {
            // Showing the current page again only reapplies focus, without resizing or re-adding
            // it.
            if (page == activePage) {
                applyFocus(page);
                return;
            }

            // Wrap the page in a LoadingScreen while a render state is set
            if (RenderState.currentSkin != null) {
                // From here on, the wrapper, not the original widget, is what gets sized, stored
                // as activePage and added.
                page = new LoadingScreen(page.stage, page);
            }

            // Height comes from the overlay's current bounds; e.g. a stage of 800x600 with offsets
            // 0 and overlay height 46 gives the page bounds (0, 46, 800, 554).
            float overlayHeight = overlay.height;
            if (width > 0 && height > 0) {
                page.setBounds(offsetX, offsetY + overlayHeight, width, height - overlayHeight);
            } else {
                // Fallback when the stage has not been resized yet
                page.setBounds(offsetX, offsetY + overlayHeight, 400, 300 - overlayHeight);
            }

            // The old page is told it is hidden before its actor removal is scheduled.
            if (activePage != null) {
                activePage.onHide();
                removePage(activePage);
            }
            activePage = page;
            // Index 1 places the page just above the overlay and beneath any stacked panels, which
            // addActor appended later.
            getRoot().addActorAt(1, new WidgetAdapter(page));
            applyFocus(page);
        }

        /**
         * Stacked panels keep focus; the page only takes it when pageStack is empty.
         */
        private void applyFocus(Widget page2) {
            synchronized (pageStack) {
                if (pageStack.size == 0)
                    focusedInput = page2;
            }
        }
    }

    /**
     * Removes one actor from its group when run; removePage sends it through runOnMainThread.
     */
    static final class RemoveActorTask extends ThreadTask {
        private final Actor actor;
        private final Group group;

        RemoveActorTask(Actor actor, Group group) {
            this.actor = actor;
            this.group = group;
        }

        @Override
        public void execute() {
            this.group.removeActor(actor);
        }
    }

    /**
     * Every root child is wrapped in a WidgetAdapter, and removePage and RemovePageTask cast
     * children back to it.
     */
    public final void addPage(Widget widget) {
        addActor(new WidgetAdapter(widget));
    }

    /**
     * Finds the first root child whose adapter wraps this exact widget, by identity, and schedules
     * its removal; if no child matches, nothing happens.
     */
    public final void removePage(Widget widget) {
        Group group = getRoot();
        Iterator iterator = group.getChildren().iterator();
        while (iterator.hasNext()) {
            Actor actor = (Actor) iterator.next();
            if (widget == ((WidgetAdapter) actor).widget) {
                new RemoveActorTask(actor, group).runOnMainThread();
                break;
            }
        }
    }

    /**
     * Runs a RemovePageTask on the main thread with the given item and force flag; a null item
     * targets the top of the stack.
     */
    final void pushItem(BasePanel item, boolean force) {
        new RemovePageTask(item, force).runOnMainThread();
    }

    /**
     * Sizes a panel to the whole stage, not just the area beside the overlay, then appends it to
     * pageStack and to the root, and focuses it.
     */
    final class AddPageTask extends ThreadTask {
        private final BasePanel item;

        /**
         * The byte argument is ignored.
         */
        AddPageTask(BasePanel item, byte mark) { this(item); }

        private AddPageTask(BasePanel item) {
            this.item = item;
        }

        @Override
        public void execute() {
            synchronized (pageStack) {
                if (width > 0 && height > 0) {
                    // Without a prior resize, the panel gets a fixed 200x200.
                    item.setBounds(offsetX, offsetY, width, height);
                } else {
                    // Fallback when the stage has not been resized yet
                    item.setBounds(offsetX, offsetY, 200, 200);
                }
                pageStack.add(item);
                addPage(item);

                // Defer the focus change while touches are active
                if (touchDepth > 0) {
                    // The rest of the current touch sequence keeps going to the input that
                    // received touchDown.
                    pendingInput = item;  // Will be applied when all touches are released
                } else {
                    focusedInput = item;
                }
            }
        }
    }

    /**
     * Removes a stacked panel unless it is not dismissable and force is false, then moves focus to
     * whatever is now on top.
     */
    final class RemovePageTask extends ThreadTask {

        private final BasePanel item;
        private final boolean force;

        RemovePageTask(BasePanel item, boolean force) {
            this.item = item;
            this.force = force;
        }

        @Override
        public void execute() {
            synchronized (pageStack) {
                // A null item means the top of the stack; an empty stack makes this a no-op.
                if (item == null) {
                    if (pageStack.size == 0)
                        return;

                    BasePanel top = pageStack.get(pageStack.size - 1);
                    if (!top.dismissable && !force)
                        return;

                    // release runs before the actor removal is scheduled and the entry is popped.
                    top.release();
                    removePage(top);
                    pageStack.pop();
                } else {
                    if (!item.dismissable && !force) {
                        return;
                    }

                    item.release();
                    item.onHide();
                    // Removal is by identity, so an item that is not in the stack leaves pageStack
                    // unchanged, while its release, onHide and removePage calls still run.
                    pageStack.removeValue(item, true);
                    removePage(item);
                }

                // Focus goes to the top panel, else the page at root index 1, else nothing; e.g.
                // removing the only panel over an active page hands focus back to that page.
                Array<Actor> children = getRoot().getChildren();
                // With no stacked item and no active page, focusedInput is cleared.
                if (pageStack.size > 0) {
                    // Stack has pages - focus the top one
                    focusedInput = pageStack.get(pageStack.size - 1);
                } else if (children.size > 1 && activePage != null) {
                    // Stack is empty, but base page exists - restore focus to it
                    WidgetAdapter adapter = (WidgetAdapter) children.get(1);  // Index 0 is the overlay
                    // Index 1 holds the page because ShowPageTask inserts it there.
                    focusedInput = adapter.widget;
                } else {
                    focusedInput = null;
                }
            }
        }
    }

    /**
     * A null widget shows nothing and clears focus only when no panel is stacked. Other widgets go
     * through ShowPageTask via runAndWait, whereas stack changes use runOnMainThread.
     */
    public final void showPage(Widget widget) {
        if (widget == null) {
            // Only clear focus if no pages are stacked
            if (pageStack.size == 0) {
                focusedInput = null;
            }
            return;
        }
        new ShowPageTask(widget).runAndWait();
    }

    public final void resize(int width, int height) {
        // Only a 0x0 size is ignored; a size with just one zero side is still applied.
        if (width == 0 && height == 0)
            return;

        offsetX = 0;
        offsetY = 0;
        this.width = width;
        this.height = height;

        // Overlay height scales with Dimens.unit; e.g. a unit of 2 gives 92, the overlay is placed
        // at the origin, and the page gets (0, 92, w, h - 92).
        float overlayHeight = 46 * Dimens.unit;
        overlay.setBounds(0, 0, width, overlayHeight);

        // The active page sits below the overlay
        Array<Actor> children = getRoot().getChildren();
        // With no active page, child 1 may be a stacked panel; it briefly gets page bounds, but
        // the loop below resets every stacked panel to full size.
        if (children.size > 1) {  // 0 is overlay, 1+ are pages
            Actor pageActor = children.get(1);
            pageActor.setBounds(offsetX, offsetY + overlayHeight, width, height - overlayHeight);
        }

        synchronized (pageStack) {
            for (int i = 0; i < pageStack.size; i++) {
                BasePanel item = pageStack.get(i);
                item.setBounds(offsetX, offsetY, width, height);
            }
        }
    }

    // ===== InputProcessor Implementation =====

    @Override
    public boolean keyDown(int keycode) {
        // Escape (111) or Back (4)
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            // Escape and Back are always consumed here and never reach the overlay or the focused
            // input.
            screen.onBack();
            return true;
        }
        // Other keys reach only the focused input; its result is discarded and false is returned.
        if (focusedInput != null)
            focusedInput.keyDown(keycode);
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // The overlay's result is ignored; only the focused input's result decides whether the
        // event counts as handled.
        if (pageStack.size == 0)
            overlay.keyUp(keycode);
        return focusedInput != null ? focusedInput.keyUp(keycode) : false;
    }

    @Override
    public boolean keyTyped(char character) {
        if (pageStack.size == 0)
            overlay.keyTyped(character);
        return focusedInput != null ? focusedInput.keyTyped(character) : false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        touchDepth++;  // Track touch state to defer focus changes

        // Raises the frame target while a touch is active; touchUp sets FRAME_NANOS_30 once the
        // last touch ends.
        App.targetFrameNanos = App.FRAME_NANOS_60;

        if (pageStack.size == 0)
            if (overlay.touchDown(x, y, pointer, button)) {
                // Any consumed touchDown resets the gesture detector, so only unclaimed touches
                // feed it.
                gestureDetector.reset();
                return true;
            }

        if (focusedInput != null) {
            if (focusedInput.touchDown(x, y, pointer, button)) {
                gestureDetector.reset();
                return true;
            }
        }

        // An unclaimed touch marks the pointer with state 1 in the gesture detector. When both
        // delays read 1, isRecentTap is queried and its result is unused, and the event is still
        // reported unhandled.
        if (gestureDetector.setDelay(pointer, 1)) {
            if (gestureDetector.startDelay == 1 && gestureDetector.repeatDelay == 1) {
                gestureDetector.tapDetector.isRecentTap();
            }
        }

        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (pageStack.size == 0)
            overlay.touchDragged(x, y, pointer);
        return focusedInput != null ? focusedInput.touchDragged(x, y, pointer) : false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        touchDepth--;  // Track touch state to defer focus changes
        // Captured before pendingInput is applied, so the lift that ends a sequence still goes to
        // the input that held focus during it. E.g. two fingers go down, a panel is pushed, and
        // both are lifted: focus moves on the second lift, but that lift is delivered to the old
        // input.
        InputProcessor input = focusedInput;
        if (touchDepth <= 0) {
            // Clamp touchDepth to 0 to prevent negative values
            touchDepth = 0;
            App.targetFrameNanos = App.FRAME_NANOS_30;

            // All touches released - apply a deferred focus change
            if (pendingInput != null) {
                focusedInput = pendingInput;
                pendingInput = null;
            }
        }

        // A pointer in state 3 with both delays at 3 is moved to state 2, and if it counts as a
        // second tap, neither the overlay nor the focused input sees this touchUp.
        if (gestureDetector.setDelay(pointer, 3)) {
            if (gestureDetector.startDelay == 3 && gestureDetector.repeatDelay == 3) {
                gestureDetector.startDelay = 2;
                gestureDetector.repeatDelay = 2;
                if (gestureDetector.tapDetector.checkSecondTap()) {
                    return true;
                }
            }
        }

        if (pageStack.size == 0)
            overlay.touchUp(x, y, pointer, button);

        // Returns the captured input's result, not the overlay's.
        return input != null && input.touchUp(x, y, pointer, button);
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        if (pageStack.size == 0)
            overlay.mouseMoved(x, y);
        return focusedInput != null ? focusedInput.mouseMoved(x, y) : false;
    }

    @Override
    public boolean scrolled(float x, float y) {
        // Inverts both axes, e.g. a scroll of (0, 1) becomes (0, -1) before the overlay and the
        // focused input see it.
        if (flipY) {
            x = -x;
            y = -y;
        }

        if (pageStack.size == 0)
            overlay.scrolled(x, y);
        return focusedInput != null ? focusedInput.scrolled(x, y) : false;
    }

    @Override
    public void setValue(int strength) {
        // The strength value is ignored; each call only tells the screen that a scroll happened.
        screen.onScroll();
    }
}
