// Stand-in for the 1.9 server's chat component: the JSON text it was made from.
package net.minecraft.server.v1_9_R1;

public interface IChatBaseComponent {
    String json();

    class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            return () -> json;
        }
    }
}
