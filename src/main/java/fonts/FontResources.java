package fonts;

/** Per-thread scratch space for resource lookups. */
public final class FontResources {
    /**
     * Each thread gets its own slot, so lookups never share it.
     */
    public static final ThreadLocal TEMP_VALUE = new ThreadLocal();

    private FontResources() {}
}
