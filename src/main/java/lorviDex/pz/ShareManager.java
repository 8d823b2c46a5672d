/*
 * Runs the app's requests to the sharing backend. Each public method starts a background task
 * through TaskRunner and pairs it with a callback class that acts on the result. TaskRunner wraps
 * every callback in ProgressCallback, which shows a wait dialog and reports errors. On an
 * authorization failure it asks the user to log in and then reruns the same task. The session id
 * is shared between the ApiClient and the saved global settings: it is restored at construction
 * and saved again after each login.
 */
package lorviDex.pz;

import lorviDex.storage.ResourceException;
import lorviDex.storage.Resources;
import lorviDex.mq.StashPayload;
import lorviDex.settings3.GlobalSettings;
import lorviDex.app.App;
import lorviDex.ui3.LabelledSlider;
import lorviDex.ui3.MessageDialog;
import lorviDex.login.LoginScreen;
import lorviDex.screen.Navigator;
import lorviDex.api.ApiClient;
import lorviDex.api.ApiException;
import lorviDex.api.Async;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.dranevik.protocols.web.backend.dto.LoginReplyDto;
import org.dranevik.protocols.web.backend.dto.SharedItemDto;
import org.dranevik.protocols.web.backend.dto.StashReplyDto;

public final class ShareManager {

	final Navigator app;
	public final App context;
	final TaskRunner taskRunner;
	public final ApiClient cache;

	public ShareManager(Navigator app, App context) {
		this.app = app;
		this.context = context;
		taskRunner = new TaskRunner(this);
		cache = context.apiClient;
		GlobalSettings.Session session = context.settings.devSession;
		// A saved session is applied only when its expiry time is nonzero and its id is non-null;
		// otherwise requests start without one until a login.
		if (session.expireTime != 0 && session.sessionId != null) {
			cache.setSessionId(session.sessionId);
		}
	}

	private File fetchFile(long fileId, File tmpFile) throws ApiException, IOException {
		return cache.downloadFile(fileId, tmpFile);
	}

	public final void downloadToFile(long fileId, final File tmpFile) {
		taskRunner.execute(() -> fetchFile(fileId, tmpFile), new OpenFileCallback(this));
	}

	/**
	 * The temporary file is cleared on the calling thread before the task starts, so a failure
	 * there throws from this method and no request is made.
	 */
	public final void downloadItem(final SharedItemDto item) throws IOException {
		final File tmpFile = prepareTempFile();
		taskRunner.execute(() -> fetchItem(item, tmpFile), new SaveSharedCallback(this, item));
	}

	private File fetchItem(SharedItemDto item, File tmpFile) throws ApiException, IOException {
		return cache.downloadShared(item.id, tmpFile);
	}

	public final void importItem(SharedItemDto item, final Runnable onDone) throws IOException {
		final File tmpFile = prepareTempFile();
		taskRunner.execute(() -> fetchItemFile(item, tmpFile), new ImportPresetCallback(this, item, onDone));
	}

	private File fetchItemFile(SharedItemDto item, File tmpFile) throws ApiException, IOException {
		return cache.downloadSharedFile(item.id, tmpFile);
	}

	public final void restoreStash(final File tmpFile) {
		taskRunner.execute(() -> readStash(tmpFile), new OpenTargetUrlCallback(this));
	}

	private StashReplyDto readStash(File tmpFile) throws ApiException, IOException {
		try (FileInputStream fis = new FileInputStream(tmpFile)) {
			return cache.parseStash(fis);
		}
	}

	public final void restoreFromStream(StashPayload stash) {
		taskRunner.execute(() -> readStashPayload(stash), new OpenStashUrlCallback(this));
	}

	private StashReplyDto readStashPayload(StashPayload stash) throws ApiException, IOException {
		try (ByteArrayOutputStream bo = new ByteArrayOutputStream()) {
			stash.data.transferTo(bo);
			byte[] arr = bo.toByteArray();
			try (ByteArrayInputStream bi = new ByteArrayInputStream(arr)) {
				return cache.parseStash(bi);
			}
		}
	}

	public final void login(ShareListener listener) {
		// The login screen's success hook routes to onLoggedIn, and closing it without logging in
		// reaches the listener's onCancel.
		LoginScreen loginPanel = new LoginScreen(this.app, this.cache, dto -> this.onLoggedIn(listener, dto));
		loginPanel.externalListener = listener::onCancel;
		loginPanel.show();
	}

	private void onLoggedIn(ShareListener listener, LoginReplyDto dto) {
		GlobalSettings.Session session = context.settings.devSession;
		session.sessionId = dto.sid;
		session.expireTime = dto.end;
		// A failed save is ignored: the new session still applies to this ApiClient, but it is not
		// persisted to the settings.
		try {
			context.settings.save(context.storage.getResources());
		} catch (IOException ignored) {
		}
		cache.setSessionId(dto.sid);
		listener.onLoggedIn();
	}

	public final void loadPresets() {
		taskRunner.execute(cache::loadAppSettings, new LoadPresetsCallback(this));
	}

	public final void loadBackups() {
		taskRunner.execute(cache::loadBackups, new RestoreBackupCallback(this));
	}

	/**
	 * All item downloads share the download-tmp file among the resources. An existing copy is
	 * deleted first, and a resource failure or an undeletable file becomes an IOException.
	 */
	private File prepareTempFile() throws IOException {
		final Resources res;
		try {
			res = context.storage.getResources();
		} catch (ResourceException e) {
			throw new IOException(e);
		}
		File tmpFile = res.resolve("download-tmp");
		if (tmpFile.exists() && !tmpFile.delete()) {
			throw new IOException("Could not delete tmp file");
		}
		return tmpFile;
	}

	/**
	 * Base for callbacks that only handle results: both error hooks are final no-ops, because
	 * ProgressCallback has already shown the error to the user before delegating.
	 */
	public static abstract class EmptyCallback<T> implements Async.AsyncCallback<T> {

		@Override
		public final void onNetworkError(IOException e) { }

		@Override
		public final void onApiError(ApiException e) { }

	}

	public static final class TaskRunner {

		private final ShareManager manager;

		protected TaskRunner(ShareManager manager) {
			this.manager = manager;
		}

		/**
		 * Each task gets a fresh ProgressCallback, so the dialog and retry state belong to that
		 * one run.
		 */
		public final <T> void execute(Async.Task<T> task, Async.AsyncCallback<T> callback) {
			Async.run(task, new ProgressCallback<>(task, callback, manager));
		}

	}

	/**
	 * Wraps a task's real callback to add the wait dialog, the error dialogs and the login retry;
	 * it also serves as the ShareListener for the login it triggers.
	 */
	static final class ProgressCallback<T> implements ShareListener, Async.AsyncCallback<T> {

		private final Async.Task<T> task;
		private final Async.AsyncCallback<T> callback;
		private final ShareManager manager;
		private LabelledSlider dialog;

		private ProgressCallback(Async.Task<T> task, Async.AsyncCallback<T> callback, ShareManager manager) {
			this.task = task;
			this.callback = callback;
			this.manager = manager;
		}

		@Override
		public final void onStart() {
			// A new dialog is created on every start, including the rerun after login, and it
			// replaces the one stored before.
			dialog = new LabelledSlider(manager.app);
			dialog.setTitle2("Connecting...");
			dialog.setLabel("Please wait...");
			dialog.show();
			callback.onStart();
		}

		@Override
		public final void onFinish() {
			dialog.close();
			this.callback.onFinish();
		}

		@Override
		public final void onResult(T t) {
			callback.onResult(t);
		}

		@Override
		public final void onNetworkError(IOException e) {
			MessageDialog.errorDialog(manager.app, "Network error", e.getMessage()).show();
			callback.onNetworkError(e);
		}

		@Override
		public final void onApiError(ApiException e) {
			// For a 401 or 403 the wrapped callback hears nothing. The user is sent to log in; a
			// successful login reruns this task with this same wrapper, while a cancel ends the
			// request silently.
			if (e.statusCode == 401 || e.statusCode == 403) { // authorization error
				manager.login(this);
			} else {
				MessageDialog.errorDialog(manager.app, "API error", e.getMessage()).show();
				callback.onApiError(e);
			}
		}

		@Override
		public final void onLoggedIn() {
			Async.run(this.task, this);
		}

		@Override
		public final void onCancel() { }

	}

}
