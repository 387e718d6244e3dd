/*
 * Stand-in for the support SDK's platform (the SDK's 7.x generation is not served): connectivity
 * from the Android context, and the device's time zone offset.
 */
package app.drawable.common.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.TimeZone;

public class Platform {
    private final Context context;
    private final Device device = new Device();

    public Platform(Context context) {
        this.context = context.getApplicationContext();
    }

    public Device getDevice() {
        return device;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static class Device {
        /** Milliseconds the default time zone is ahead of UTC now. */
        public long getTimezoneOffset() {
            return TimeZone.getDefault().getOffset(System.currentTimeMillis());
        }
    }
}
