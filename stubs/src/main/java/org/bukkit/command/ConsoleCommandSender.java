// Stand-in for the server console: prints what it is sent and holds every permission.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public String getName() {
        return "console";
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
