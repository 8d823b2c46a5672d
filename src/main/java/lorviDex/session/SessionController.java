package lorviDex.session;

import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.buffer2.DefaultBuffer;
import lorviDex.sync.SyncJob;

public final class SessionController implements ClientListener {
	public final SyncJob sync;
	public final Queue2 buffer = new DefaultBuffer(300000, 300000);
	
	public SessionController(SyncJob sync) {
		// Registering as the buffer's listener is what lets onTimeout start the sync.
		this.sync = sync;
		this.buffer.listener = this;
	}

	@Override
	public final void onTimeout() {
		// Setting 1 makes SyncJob run two worker threads.
		sync.setThreadSetting(1);
		sync.start();
	}
}
