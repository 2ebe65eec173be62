package collection;

/**
 * The configuration app.datacollection.DataCollectionPreferences keeps. Only named by it, so it
 * holds nothing of its own.
 */
public final class CollectionConfig {
}
