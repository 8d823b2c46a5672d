package lorviDex.sync;

import lorviDex.property.Property;
import lorviDex.task.TaskCallback;
import lorviDex.transport.NetChannel;

/**
 * Sends each page in its range in turn and resends it until a reply arrives.
 */
public final class SyncWorker implements Runnable {

	private final NetChannel transport;
	private final Property[] pageList;
	private final int startIndex;
	private final int endIndex;
	private final TaskCallback listener;
	
	boolean active = true;
	
	// used in synchronization
	public Property currentPage;
	public boolean replied;
	
	public SyncWorker(NetChannel transport, Property[] list, int start, int end, TaskCallback listener) {
		this.transport = transport;
		this.pageList = list;
		this.startIndex = start;
		this.endIndex = end;
		this.listener = listener;
	}
	
	/**
	 * Synchronize a section of settings using console protocol
	 * Requst a setting from console and notify main thread when received a reply. Max number of tries at a time is 200 (10s)
	 */
	@Override
	public void run() {
		// random start delay of 10 to 260 msec
		int i = startIndex;
		try {
			// A random pause staggers the threads so they do not all send at once.
			long sleep = (long)(Math.random() * 250);
			Thread.sleep(10 + sleep);
		}
		catch(InterruptedException ex) {
			/**/
		}
		boolean running;
		while(true) {
			running = active;
			// Holds the active flag as last checked, so a worker that is stopped never reports
			// itself done.
			if(!running || i >= endIndex) {
				break;
			}
			replied = false;
			currentPage = pageList[i];
			byte[] msg = pageList[i].toBytes();
			String lbl = pageList[i].getKey();
			// Pages with no bytes are skipped and not counted as progress.
			if(msg == null) {
				++i;
				continue;
			}
			int tries = 0;
			while(active && tries < 200) {
				transport.send(msg);
				synchronized(currentPage) {
					try {
						// Waits at most 50 ms, or less if notified on the page. Only replied set
						// to true ends the resends, so 200 tries take about 10 seconds.
						currentPage.wait(50);
						if(replied) {
							break;
						}
					}
					catch(InterruptedException ex) {
						/**/
					}
				}
				++tries;
				if(tries == 200) {
					// no reply after 200 tries
					listener.onError("No reply for " + lbl + "\nThis might be caused by a bad connection");
					// Returns without onWorkerDone, so the job ends through onError.
					return;
				}
			}
			++i;
			
			listener.onItemDone(0);
 		}
		if(running) {
			listener.onWorkerDone();
		}
	}
}
