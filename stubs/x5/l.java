// Stand-in for the OAuth sign-in library's token callback: a token, or the error.
package x5;

public interface l {
    void c(y_2 response, e_2 error);
}
