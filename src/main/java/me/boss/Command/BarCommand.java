package me.boss.Command;

import me.boss.Main;
import me.boss.Utils.Messages;
import me.boss.Utils.Perms;
import me.boss.Utils.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /bossbar. "reload" reloads the configs for the console and for admins; any other
 * argument, or none, gets the usage line.
 */
public class BarCommand implements CommandExecutor {

    /** Made by Main with the plug-in, which nothing here needs. */
    public BarCommand(Main plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (sender instanceof Player && !sender.hasPermission(Perms.getPermissionAdmin())) {
                Messages.sendnoPermission((Player) sender);
            } else {
                Util.reloadConfig(sender);
            }
        } else {
            sender.sendMessage(Messages.getPrefix() + Util.translate("&7Usage: &e/bossbar reload"));
        }
        return true;
    }
}
