// Stand-in for the OAuth sign-in library's authorization callback: a response, or the error.
package x5;

public interface j_2 {
    void u(m_2 response, e_2 error);
}
