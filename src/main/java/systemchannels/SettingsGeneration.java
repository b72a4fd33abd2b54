package systemchannels;

/** One configuration generation sent to the engine, acknowledged by its number. */
public final class SettingsGeneration {
    /**
     * The number that the engine's acknowledgement names for this generation.
     */
    public final int generation;

    public SettingsGeneration(int generation) {
        this.generation = generation;
    }
}
