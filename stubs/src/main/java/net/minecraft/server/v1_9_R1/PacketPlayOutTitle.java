// Stand-in for the 1.9 server's title packet: a title, a subtitle, or the timings, which show nothing.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutTitle implements Packet {
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    final EnumTitleAction action;
    private final IChatBaseComponent text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.action = action;
        this.text = text;
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this(action, text);
    }

    @Override
    public String shown() {
        return action == EnumTitleAction.TIMES ? null : action.name().toLowerCase() + ": " + text.json();
    }
}
