package o;

/**
 * The system chrome style: status bar colour, icon brightness and contrast; navigation bar
 * colour, icon brightness, divider colour and contrast. A null field is not specified.
 */
public final class g3_2 {
    public final int kind;
    public Integer g;
    public g4.d_2 h;
    public Boolean i;
    public Integer j;
    public g4.d_2 k;
    public Integer l_2;
    public Boolean m;

    public g3_2(int kind) {
        this.kind = kind;
    }
}
