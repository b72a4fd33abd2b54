// Stand-in for the OAuth sign-in library's error: its error code and description.
package x5;

public class e_2 extends Exception {
    public final String i;
    public final String j;

    public e_2(String error, String errorDescription) {
        super(error + ": " + errorDescription);
        i = error;
        j = errorDescription;
    }
}
