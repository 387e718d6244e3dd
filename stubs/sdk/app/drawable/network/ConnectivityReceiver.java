/*
 * Stand-in for the support SDK's connectivity receiver (the SDK's 7.x generation is not served):
 * registered for the system's connectivity broadcasts, it tells its listeners whether the device is
 * online when one arrives.
 */
package app.drawable.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityReceiver extends BroadcastReceiver {
    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();

    public ConnectivityReceiver(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        for (Listener listener : new ArrayList<>(listeners)) {
            if (online) {
                listener.onNetworkAvailable();
            } else {
                listener.onNetworkUnavailable();
            }
        }
    }

    public interface Listener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }
}
