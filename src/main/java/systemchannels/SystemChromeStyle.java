package systemchannels;

/**
 * The system chrome style: status bar colour, icon brightness and contrast; navigation bar
 * colour, icon brightness, divider colour and contrast. A null field is not specified.
 */
public final class SystemChromeStyle {
    public final int kind;
    /**
     * Colours are Android colour ints, and any field left null is unspecified.
     */
    public Integer statusBarColor;
    public Brightness statusBarIconBrightness;
    public Boolean systemStatusBarContrastEnforced;
    public Integer systemNavigationBarColor;
    public Brightness systemNavigationBarIconBrightness;
    public Integer systemNavigationBarDividerColor;
    public Boolean systemNavigationBarContrastEnforced;

    public SystemChromeStyle(int kind) {
        this.kind = kind;
    }
}
