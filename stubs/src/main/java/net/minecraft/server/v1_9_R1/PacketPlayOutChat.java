// Stand-in for the 1.9 server's chat packet: type 2 goes to the action bar.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final byte type;

    public PacketPlayOutChat(IChatBaseComponent text, byte type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String shown() {
        return (type == 2 ? "action bar: " : "message: ") + text.json();
    }
}
