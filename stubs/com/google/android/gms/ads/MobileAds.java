// Stand-in for the Google Mobile Ads SDK's MobileAds: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static InitializationStatus initializationStatus;

    private MobileAds() {
    }

    /**
     * Initializes once per process; the listener hears the status on the main looper, also when
     * the SDK was already initialized.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (initializationStatus == null) {
            initializationStatus = new InitializationStatus();
        }
        final InitializationStatus status = initializationStatus;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete(status);
                }
            });
        }
    }

    /** Null until initialize is called. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    /**
     * Ignored in this stub, unlike the SDK, which applies the configuration to ad requests made
     * afterwards.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
