// Stand-in for the Flutter engine's keyboard manager: its key responders, first one first.
package u1;

public class e_2 {
    public final Object h;

    public e_2(w3.d0_2[] responders) {
        h = responders;
    }
}
