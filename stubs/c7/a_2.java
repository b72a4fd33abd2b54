// Stand-in for MapLibre's location engine callback: told of a result or a failure.
package c7;

public interface a_2 {
    void m(b6.j_2 result);

    void z(Exception error);
}
