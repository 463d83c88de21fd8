package app.web.browser.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 默认网络变化时更新 NetworkState.isWifiAvailable
 */
class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        NetworkState.isWifiAvailable = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    @Override
    public void onLost(Network network) {
        NetworkState.isWifiAvailable = false;
    }
}
