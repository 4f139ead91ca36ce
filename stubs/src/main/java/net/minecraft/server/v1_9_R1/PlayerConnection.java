// Stand-in for the 1.9 server's connection to a player: prints what each packet shows the player.
package net.minecraft.server.v1_9_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        String shown = packet.shown();
        if (shown != null) {
            System.out.println("[" + player.getName() + "] " + shown);
        }
    }
}
