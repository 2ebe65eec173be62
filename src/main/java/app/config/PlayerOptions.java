/*
 * Holds player settings as final fields, copied one by one from a mutable Builder whose public
 * fields the caller fills in first. Any field left unset keeps the builder default: disabled, no
 * retries, no cache, a buffer size of 1, no looping and a null data source.
 */
package app.config;

import audio.AudioOptions;

public final class PlayerOptions {

    public static final class Builder {
        public boolean enabled = false;
        public int retryCount = 0;
        public boolean cacheEnabled = false;
        public int bufferSize = 1;
        public AudioOptions dataSource;
        public boolean loop = false;
    }

    public final boolean enabled;
    public final int retryCount;
    public final boolean cacheEnabled;
    public final int bufferSize;
    public final AudioOptions dataSource;
    public final boolean loop;

    public PlayerOptions(Builder builder) {
        this.enabled = builder.enabled;
        this.retryCount = builder.retryCount;
        this.cacheEnabled = builder.cacheEnabled;
        this.bufferSize = builder.bufferSize;
        this.dataSource = builder.dataSource;
        this.loop = builder.loop;
    }
}
