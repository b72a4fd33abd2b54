// Stand-in for the Flutter engine's key responder type.
package w3;

public interface d0_2 {
}
