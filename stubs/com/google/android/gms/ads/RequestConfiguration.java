// Stand-in for the Google Mobile Ads SDK's RequestConfiguration: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    RequestConfiguration() {
    }

    public static class Builder {
        /**
         * Ignores the list and keeps nothing, while the real builder stores these IDs.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
