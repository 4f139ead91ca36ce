// Stand-in for the 1.9 server's network packet: what the player is shown by it, or null.
package net.minecraft.server.v1_9_R1;

public interface Packet {
    String shown();
}
