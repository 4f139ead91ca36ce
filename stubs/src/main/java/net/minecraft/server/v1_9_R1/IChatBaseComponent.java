// Stand-in for the 1.9 server's chat component: the JSON text it was made from, which must parse.
package net.minecraft.server.v1_9_R1;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {
    String json();

    class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            JsonParser.parseString(json);
            return () -> json;
        }
    }
}
