/*
 * Lists the scene files kept in the app's "Offline scenes" storage folder and lets the user
 * create, overwrite, rename, delete and load them. Listing, saving and renaming run on the
 * executor pool. Their results are applied to the in-memory scenes list by posting back to the
 * main thread. After each change, refreshList rebuilds the whole table from that list. Loading
 * passes a SceneWriteTask to MixerSync; the task reads the stored table and feeds it, with the
 * session context, into a Progress.
 */
package lorviDex.saves;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.data.json.JsonParseException;
import lorviDex.info.InfoTable;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.events.ChangeDispatcher;
import lorviDex.grid.ColumnSpec;
import lorviDex.grid.GridTable;
import lorviDex.grid.RowListener;
import lorviDex.grid.SelectableGrid;
import lorviDex.input.FileNameFilter;
import lorviDex.label.TextLabel;
import lorviDex.menu.ActivityRequest;
import lorviDex.model2.Row;
import lorviDex.model2.RowList;
import lorviDex.offline.Progress;
import lorviDex.offline.SceneEntry;
import lorviDex.offline.SceneStore;
import lorviDex.syncjob.SyncTask;
import lorviDex.screen.Navigator;
import lorviDex.storage.Settings;
import lorviDex.storage.ResourceException;
import lorviDex.mixersync.MixerSync;
import lorviDex.services.Services;
import lorviDex.ui.Callback;
import lorviDex.ui3.DialogBuilder;
import lorviDex.ui3.LabelledSlider;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.OptionPanel;
import lorviDex.widget.WidgetContainer;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public final class SceneBrowserScreen extends Activity2 implements RowListener {
   /**
    * Mirror of the store's listing that refreshList renders; after a save or rename,
    * removeOtherEntries leaves one entry per file name.
    */
   private final List<SceneEntry> scenes = new ArrayList();
   private SceneStore sceneStore;
   private SceneListPanel listPanel;

   @Override
   public final void onRowPress(int index, Object data) {
      SceneEntry scene = (SceneEntry)((Row)data).value;
      (new OptionPanel(this.navigator, "Scene " + scene.name, new String[]{"Save", "Load", "Rename", "Delete"}, new SceneMenuHandler(scene))).show();
   }

   @Override
   public final void onRowHover(int index, Object data) {
      // Hovering a row goes straight to the load confirmation.
      this.confirmLoad((SceneEntry)((Row)data).value);
   }

   @Override
   public final void onCellAction(int index, int button) {
   }

   public SceneBrowserScreen(App app) {
      super(app, 35);
   }

   @Override
   public final void onEnter() {
      this.navigator.toast("Offline Scenes");
      this.navigator.alert((String)null);

      try {
         // If the folder can't be opened, the error is dispatched and the activity is popped
         // before any panel exists, so listPanel can still be null in onExit.
         this.sceneStore = new SceneStore(this.app.storage.folder("Offline scenes").root);
      } catch (ResourceException e) {
         ChangeDispatcher.dispatch(e.getMessage(), 0);
         this.navigator.popActivity();
         return;
      }

      this.listPanel = new SceneListPanel(this.navigator);
      // The listing runs off the main thread while the panel is shown at once with its loading
      // label; refreshList later hides the label.
      Services.Executors.pool().submit(() -> {
         this.loadScenes();
      });
      this.navigator.navigateTo(this.listPanel);
   }

   private void loadScenes() {
      // Runs on a pool thread; the table is rebuilt only in the posted refreshList.
      this.scenes.clear();
      this.scenes.addAll(this.sceneStore.listScenes());
      Services.mainThread.post(() -> {
         this.refreshList();
      });
   }

   private void refreshList() {
      this.listPanel.release();
      SceneListPanel panel = this.listPanel;
      List<SceneEntry> entries = this.scenes;
      // Style 3 is DateFormat.SHORT, in the default locale.
      DateFormat dateFormat = DateFormat.getDateInstance(3, Locale.getDefault());
      panel.loadingIndicator.setEnabled(false);
      panel.table.listener = this;
      RowList rows = new RowList<>();

      for (SceneEntry entry : entries) {
         // Each row keeps the entry as its value; a modified time of 0 shows an empty date cell.
         rows.addRow(entry, entry.name, entry.modified == 0L ? "" : dateFormat.format(Long.valueOf(entry.modified)));
      }

      panel.table.setSource(rows);
      // Lays the panel out again only once the table has a width, so the new rows get bounds.
      if (panel.table.width > 0.0F) {
         panel.layout();
      }

   }

   @Override
   public final void onExit() {
      if (this.listPanel != null) {
         this.listPanel.release();
      }

   }

   @Override
   public final int getLayoutIndex() {
      return 0;
   }

   @Override
   public final void buildMenu(ActivityRequest menu) {
      // Id 1 opens the new-scene dialog; handleKey returns true for every id.
      menu.addItem(1, "New", 19, 0);
   }

   @Override
   public final boolean handleKey(int id) {
      if (id == 1) {
         this.showSaveOptions((SceneEntry)null, 0);
      }

      return true;
   }

   /**
    * Mode 0 is a new scene, where scene may be null; mode 1 overwrites the given scene and takes
    * its name for title and message. For example, in mode 0 a typed name "Live" that the store
    * already contains asks for confirmation first, and Yes saves under "Live"; in mode 1 the name
    * is saved without asking.
    */
   private void showSaveOptions(SceneEntry scene, int mode) {
      DialogBuilder dialog = new DialogBuilder(this.navigator, this.navigator.host.dialogs);
      dialog.addItem(new FileNameFilter());
      dialog.addItem(20);
      if (mode == 0) {
         dialog.title = "New Scene";
      } else if (mode == 1) {
         dialog.title = "Overwrite " + scene.name + "?";
         dialog.message = scene.name;
      }

      dialog.confirmText = "Save";
      dialog.build((name) -> {
         if (this.sceneStore.contains(name) && mode != 1) {
            this.confirmOverwrite((button) -> {
               this.saveSceneUnchecked(name, button);
            });
         } else {
            this.saveScene(name);
         }

         return true;
      });
   }

   private void saveSceneUnchecked(String name, int button) {
      this.saveScene(name);
   }

   private void confirmOverwrite(Callback callback) {
      MessageDialog dialog = new MessageDialog(this.navigator);
      dialog.setTitle2("Overwrite?");
      dialog.setMessage("A scene with this name does already exists. Overwrite?");
      dialog.addCancelButton("No", (Callback)null);
      dialog.addConfirmButton("Yes", callback);
      dialog.show();
   }

   private void confirmLoad(SceneEntry scene) {
      MessageDialog dialog = new MessageDialog(this.navigator);
      dialog.setTitle2("Load Scene");
      dialog.setMessage("Load " + scene.name + "?");
      dialog.addConfirmButton("Yes", (button) -> {
         this.loadScene(scene, button);
      });
      dialog.addCancelButton("No", (Callback)null);
      dialog.show();
   }

   /**
    * Renames at once when the new name is free, or after a Yes in the overwrite dialog; it returns
    * true on both paths.
    */
   private boolean checkOverwrite(SceneEntry scene, String newName) {
      if (this.sceneStore.contains(newName)) {
         this.confirmOverwrite((button) -> {
            this.saveOverwriteConfirmed(scene, newName, button);
         });
         return true;
      } else {
         this.overwriteScene(scene, newName);
         return true;
      }
   }

   private void saveOverwriteConfirmed(SceneEntry scene, String newName, int button) {
      this.overwriteScene(scene, newName);
   }

   private void overwriteScene(SceneEntry scene, String newName) {
      Services.Executors.pool().submit(() -> {
         this.renameScene(scene, newName);
      });
   }

   /**
    * Runs on a pool thread. It deletes any other file already at the target, reads the old file's
    * JSON, sets its name, renames the file, and writes the updated table into the renamed file.
    */
   private void renameScene(SceneEntry scene, String newName) {
      SceneStore store;
      File oldFile;
      File newFile;
      try {
         store = this.sceneStore;
         oldFile = store.fileOf(scene);
         newFile = store.fileFor(newName);
         // Renaming a scene to its own file name is allowed: when both paths are equal, nothing is
         // deleted.
         if (newFile.exists() && !newFile.equals(oldFile) && !newFile.delete()) {
            throw new IOException("Could not delete old file");
         }

         new JsonReader();
         InfoTable table;
         try {
            if (false) {
               throw (JsonParseException) null;
            }
            table = JsonReader.read(oldFile);
         } catch (IOException | JsonParseException e) {
            throw new IOException(e);
         }

         table.put("name", newName);
         if (!oldFile.renameTo(newFile)) {
            throw new IOException("Could not rename file");
         }

         (new JsonWriter()).write(table, newFile);
      } catch (IOException e) {
         // Any failing step is dispatched with code 1, and the method returns before the list or
         // the entry is touched.
         ChangeDispatcher.dispatch("Renaming failed: " + e.getMessage(), 1);
         return;
      }

      String newFileName = newFile.getName();
      // On the main thread, drops other entries for the same file, such as the one whose file was
      // deleted above, then updates this entry and redraws the table.
      Services.mainThread.post(() -> {
         this.removeOtherEntries(newFileName, scene);
         scene.name = newName;
         scene.fileName = newFileName;
         this.refreshList();
      });
   }

   private void removeOtherEntries(String fileName, SceneEntry keep) {
      // Walks backwards so that removing by index doesn't skip the next element; keep is compared
      // by identity.
      for (int i = this.scenes.size() - 1; i >= 0; i--) {
         SceneEntry other = this.scenes.get(i);
         if (other != keep && fileName.equals(other.fileName)) {
            this.scenes.remove(i);
         }
      }
   }

   private void saveScene(String name) {
      // Non-dismissable dialog that saveSceneInBackground closes after either the save or its
      // IOException has been handled.
      LabelledSlider progress = new LabelledSlider(this.navigator);
      progress.setTitle2("Saving...");
      progress.setLabel("Saving scene");
      progress.dismissable = false;
      progress.setSliderEnabled(true);
      progress.show();
      Services.Executors.pool().submit(() -> {
         this.saveSceneInBackground(name, progress);
      });
   }

   private void saveSceneInBackground(String name, LabelledSlider progress) {
      try {
         SceneEntry entry = this.sceneStore.save(this.session.context, name);
         // A null entry leaves the list unchanged.
         if (entry != null) {
            Services.mainThread.post(() -> {
               // Overwriting an existing name replaces its old entry, so the table shows one row
               // for that file.
               this.removeOtherEntries(entry.fileName, entry);
               this.scenes.add(entry);
               this.refreshList();
            });
         }
      } catch (IOException e) {
         ChangeDispatcher.dispatch("Could not save scene: " + e.getMessage(), 0);
      }

      progress.close();
   }

   private void deleteScene(SceneEntry scene, int button) {
      // The entry is removed from the list and table whether or not a file existed.
      File file = this.sceneStore.fileOf(scene);
      if (file.exists()) {
         file.delete();
      }

      this.scenes.remove(scene);
      this.refreshList();
   }

   private void loadScene(SceneEntry scene, int button) {
      Progress progress = new Progress();
      (new MixerSync(this.session.context, this.navigator)).start(new SceneWriteTask(progress, this.sceneStore, scene));
   }

   final class SceneMenuHandler implements Callback {
      private final SceneEntry scene;

      SceneMenuHandler(SceneEntry scene) {
         this.scene = scene;
      }

      @Override
      public final void onClick(int button) {
         // The button index is a position in the options array: 0 Save (overwrite mode), 1 Load, 2
         // Rename, 3 Delete; any other index does nothing.
         switch(button) {
         case 0:
            SceneBrowserScreen.this.showSaveOptions(this.scene, 1);
            break;
         case 1:
            SceneBrowserScreen.this.confirmLoad(this.scene);
            break;
         case 2:
            DialogBuilder renameDialog = new DialogBuilder(SceneBrowserScreen.this.navigator, SceneBrowserScreen.this.navigator.host.dialogs);
            renameDialog.addItem(new FileNameFilter());
            renameDialog.addItem(20);
            renameDialog.title = "Rename " + this.scene.name;
            renameDialog.subtitle = "Enter the new name";
            renameDialog.message = this.scene.name;
            renameDialog.confirmText = "Ok";
            renameDialog.build((newName) -> {
               // The rename dialog gets checkOverwrite's result, which is true on both of its
               // paths.
               return SceneBrowserScreen.this.checkOverwrite(this.scene, newName);
            });
            break;
         case 3:
            MessageDialog deleteDialog = new MessageDialog(SceneBrowserScreen.this.navigator);
            deleteDialog.setTitle2("Delete Scene");
            deleteDialog.setMessage("Delete " + this.scene.name + "?");
            deleteDialog.addConfirmButton("Yes", (confirmButton) -> {
               SceneBrowserScreen.this.deleteScene(this.scene, confirmButton);
            });
            deleteDialog.addCancelButton("No", (Callback)null);
            deleteDialog.show();
         }

      }
   }

   final class SceneWriteTask implements SyncTask {
      private final Progress progress;
      private final SceneEntry scene;
      private final SceneStore store;

      SceneWriteTask(Progress progress, SceneStore store, SceneEntry scene) {
         this.progress = progress;
         this.scene = scene;
         this.store = store;
      }

      @Override
      public final void execute() throws IOException, InterruptedException, TimeoutException {
         // Reads the stored table and hands it, with the session context, to progress.load; IO,
         // interrupt and timeout exceptions reach the caller.
         InfoTable table = this.store.read(this.scene);
         this.progress.load(SceneBrowserScreen.this.session.context, table);
      }

      @Override
      public final Progress getState() {
         return this.progress;
      }
   }

   static final class SceneListPanel extends WidgetContainer {
      /**
       * Shares the table's bounds; refreshList disables it once the rows are in.
       */
      final TextLabel loadingIndicator = new TextLabel(this.stage, "Loading...");
      final GridTable<Row<SceneEntry>> table = new SelectableGrid(this.stage);

      SceneListPanel(Navigator navigator) {
         super(navigator);
         this.table.setColumns(new ColumnSpec[]{new ColumnSpec("Name", true, 4.0F), new ColumnSpec("Edited", true, 1.0F)});
         // Column 0 (name) uses the grid's comparator; any other column sorts by the raw modified
         // timestamp, so a scene with 0, shown blank, compares lowest.
         this.table.comparatorSource = (column, ascending) -> {
            if (column == 0) {
               return this.table.getComparator(column, ascending);
            } else {
               return (first, second) -> {
                  return compareByDate(first, second);
               };
            }
         };
         this.addChild(this.table);
         this.addChild(this.loadingIndicator);
      }

      private static int compareByDate(Row first, Row second) {
         return Long.compare(((SceneEntry)first.value).modified, ((SceneEntry)second.value).modified);
      }

      @Override
      public final void layout() {
         this.loadingIndicator.setBounds(this.left, this.top, this.width, this.height);
         this.table.setBounds(this.left, this.top, this.width, this.height);
      }
   }
}
