package widget;

/** The app's one drawable manager; callers lock on it while they use its resource manager. */
public final class DrawableManager {
    private static DrawableManager instance;

    public final res.ResourceCompat resourceManager = new res.ResourceCompat();

    /**
     * Synchronized so that first calls from several threads still make only one instance.
     */
    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }
}
