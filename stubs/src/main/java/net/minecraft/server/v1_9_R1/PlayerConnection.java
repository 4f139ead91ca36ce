// Stand-in for the 1.9 server's connection to a player: prints what each packet shows the player. Like the
// client, it keeps a subtitle until a title comes and then shows both.
package net.minecraft.server.v1_9_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
    private final Player player;
    private String subtitle;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        String shown = packet.shown();
        PacketPlayOutTitle.EnumTitleAction action = packet instanceof PacketPlayOutTitle ? ((PacketPlayOutTitle) packet).action : null;
        if (action == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) {
            subtitle = shown;
            return;
        }
        if (shown != null) {
            System.out.println("[" + player.getName() + "] " + shown);
        }
        if (action == PacketPlayOutTitle.EnumTitleAction.TITLE && subtitle != null) {
            System.out.println("[" + player.getName() + "] " + subtitle);
            subtitle = null;
        }
    }
}
