package audio;

/**
 * The data source of app.config.PlayerOptions. Only named by it, so it holds nothing of its own.
 */
public final class AudioOptions {
}
