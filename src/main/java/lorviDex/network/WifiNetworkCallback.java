package lorviDex.network;

import android.net.ConnectivityManager;

/**
 * Registered for Wi-Fi networks while the service runs. The registration itself is what counts: it
 * tells the system the app uses Wi-Fi even when that network has no internet access, so the
 * console connection is kept. Network changes need no handling here.
 */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
}
