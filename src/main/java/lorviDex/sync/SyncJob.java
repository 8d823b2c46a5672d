package lorviDex.sync;

import lorviDex.flow.Flow;
import lorviDex.task.TaskCallback;
import lorviDex.property.Property;
import lorviDex.transport.NetChannel;

/**
 * Splits the pages across worker threads and reports progress while they run.
 */
public final class SyncJob extends Flow implements TaskCallback {

	private final NetChannel transport;
	public Property[] pages;
	public SyncWorker[] workers;
	
	private int pagesDone;
	private int lastPercent;
	protected int threadSetting = 2;
	private int retryCount = 0;
	private int maxRetries = 3;
	private boolean running = false;
	public boolean cancelled = false;
	
	public SyncJob(NetChannel transport) {
		this.transport = transport;
	}
	
	public final void setThreadSetting(int value) {
		this.threadSetting = value;
	}
	
	/**
	 * Synchronize all selected settings using multi-threading
	 */
	@Override
	protected final void onReset() {
		if(cancelled) {
			onComplete();
			return;
		}
		// if pages array not set, nothing to do
		if(pages == null) {
			onComplete();
			return;
		}
		// if already running, ignore request
		if(running) {
			return;
		}
		
		// any other setting keeps the previous worker count
		switch(threadSetting) {
		case 0:
			maxRetries = 1;
			break;
		case 1:
			maxRetries = 2;
			break;
		case 2:
			maxRetries = 3;
			break;
		}
		// Counts finished workers from zero for this run; onWorkerDone compares it with the worker
		// count.
		retryCount = 0;
		int elements = pages.length;
		// Example: 10 pages over 3 workers gives chunk 3 and ranges [0,3), [3,6), [6,10). With
		// fewer pages than workers, chunk is 0 and the last worker takes them all.
		int chunk = elements/maxRetries;
		int start = 0;
		int end;
		running = true;
		SyncWorker[] tmp = new SyncWorker[maxRetries];
		for(int i = 0; i < maxRetries; i++) {
			end = start+chunk;
			if(i + 1 == maxRetries && end != pages.length) {
				end = pages.length;
			}
			tmp[i] = new SyncWorker(transport, pages, start, end, this);
			start = end;
		}
		// Every worker is built before any thread starts, so stop() always sees the full array.
		workers = tmp;
		for(int i = 0; i < maxRetries; i++) {
			new Thread(workers[i], "ConsoleSync").start();
		}
	}
	
	public final void stop() {
		if(workers == null) {
			return;
		}
		final int length = workers.length;
		for(int i = 0; i < length; i++) {
			workers[i].active = false;
		}
		running = false;
	}

	/**
	 * True while a synchronization is running.
	 */
	@Override
	public final boolean isBusy() {
		return running;
	}
	
	@Override
	public final void onItemDone(int position) {
		// Example: 7 of 20 pages gives 35; a percentage is reported only when it changes.
		double progress = (float) ++pagesDone / pages.length;
		int val = (int)Math.round(progress * 100);
		if(val != lastPercent) {
			lastPercent = val;
			reportProgress(val);
		}
	}
	
	/**
	 * Called by each worker thread when it has finished its range; the job finishes once all workers are done.
	 */
	@Override
	public final boolean onWorkerDone() {
		// The job finishes only when the last worker reports. A worker that fails or is stopped
		// never reports.
		++retryCount;
		if(retryCount == maxRetries) {
			onComplete();
		}
		return false;
	}

	@Override
	public final void onError(String msg) {
		// Stop the other workers first so their loops exit before the failure is reported.
		stop();
		reportError(msg);
	}

	@Override
	public final void onComplete() {
		running = false;// make sure the job is closed
		super.onComplete();
	}
}
