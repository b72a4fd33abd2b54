package windowlayout;

import java.util.List;

/** The display features (folds, hinges) that a window overlaps; equal when they are. */
public final class WindowLayoutInfo {
    public final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    /**
     * Equality and hash follow the feature list, so two infos with equal features count as the
     * same layout.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof WindowLayoutInfo && displayFeatures.equals(((WindowLayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
