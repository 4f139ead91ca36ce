// Stand-in for the Vault plug-in, with the economy, permission and chat providers that a server pairs with it.
package net.milkbowl.vault;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        ServicesManager services = getServer().getServicesManager();
        services.register(Economy.class, new Economy());
        services.register(Permission.class, new Permission());
        services.register(Chat.class, new Chat());
    }
}
