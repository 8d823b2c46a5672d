package lorviDex.platform;

import lorviDex.ai.Pinger;
import lorviDex.midi.ControllerHost;
import lorviDex.option.Option;
import lorviDex.threading.MainThreadPoster;
import lorviDex.time.Clock;

import java.net.InetAddress;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * What the app needs from the platform it runs on.
 */
public interface PlatformApi {
	MainThreadPoster createMainThreadPoster();

	Clock createClock();

	/**
	 * The directory the app's data lives in; null when not known yet.
	 */
	String getStorageDirectory();

	StorageDiagnostics getDiagnostics();

	/**
	 * The address datagrams go to when no other is given.
	 */
	InetAddress defaultAddress();

	/**
	 * A pinger for the operating system the app runs on.
	 */
	Pinger createOsInfo();

	ControllerHost controllerHost();

	Option<String>[] getWakeLockModes();

	/**
	 * The pool for background and timed work.
	 */
	ScheduledThreadPoolExecutor pool();

	boolean isRunning();

	void shutdown();
}
