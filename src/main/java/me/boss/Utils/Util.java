/*
 * Shared helpers for the bar plugin: per-group settings read with defaults from the Messages
 * section of the main config, titles and action bars sent as raw packets for the 1.9 server,
 * placeholder substitution, configured bar commands, and one BossBar per player kept in the static
 * bars map. Text bound for the client goes through variables, then & colour translation, then JSON
 * escaping, before being wrapped as {"text": ...}. reloadConfig refills BarSch.groups from
 * getGroups and resets BarSch.index, state this class shares with the scheduler. removeBar goes
 * before createBar for the same player, since createBar replaces the map entry without hiding the
 * old bar.
 */
package me.boss.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.boss.Main;
import me.boss.Scheduler.BarSch;
import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutChat;
import net.minecraft.server.v1_9_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_9_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Each player has a bar of their own in bars. createBar records it, and removeBar takes it away.
 */
public class Util {
    /**
     * Keyed by the Player object; in this class only createBar adds entries and only removeBar
     * takes them out.
     */
    public static Map<Player, BossBar> bars = new HashMap<>();

    public static String translate(String string) {
        // Replaces & codes with section-sign colour codes, so "&cHi" becomes red "Hi"; an & before
        // a character that is not a colour code is left as it is.
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Escapes backslashes and double quotes so the text can stand inside a JSON string.
     */
    private static String escapeJson(String text) {
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again; for example a"b\c becomes a\"b\\c.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void sendActionBar(Player player, String message) {
        CraftPlayer p = (CraftPlayer) player;
        // Placeholders are filled before colour translation and escaping, so a quote inside a
        // player name or placeholder value is escaped too.
        IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(ChatColor.translateAlternateColorCodes('&', variables(p, message))) + "\"}");
        // Chat type 2 puts the text in the action bar above the hotbar instead of the chat window.
        PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
        p.getHandle().playerConnection.sendPacket(ppoc);
    }

    public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        // The TIMES packet goes first and is sent even when both texts are null, so the timing
        // reaches the client before any text.
        PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
        connection.sendPacket(packetPlayOutTimes);

        // A null subtitle or title skips that packet. The client shows a subtitle only when a title
        // follows, so callers send a subtitle alone with an empty title.
        if (subtitle != null) {
            // Same pipeline as the action bar: placeholders, then colour codes, then escaping.
            subtitle = escapeJson(ChatColor.translateAlternateColorCodes('&', variables(player, subtitle)));
            IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}");
            PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
            connection.sendPacket(packetPlayOutSubTitle);
        }

        if (title != null) {
            title = escapeJson(ChatColor.translateAlternateColorCodes('&', variables(player, title)));
            IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}");
            PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
            connection.sendPacket(packetPlayOutTitle);
        }
    }

    /**
     * Both branches reload the option and main configs and rebuild BarSch.groups. A player sender
     * gets the reload title; the console path notifies online admins and logs.
     */
    public static void reloadConfig(CommandSender sender) {
        if (sender instanceof Player) {
            final Player p = (Player) sender;

            // Both configs are reloaded before getGroups runs, so the group list is rebuilt from
            // the new Messages keys.
            Config.reloadOptionsConfig();
            Main.getInstance().reloadConfig();
            BarSch.groups.clear();
            BarSch.index = 0;
            for (String group : Util.getGroups()) {
                BarSch.groups.add(group);
            }
            Messages.sendReloadMessage(p);
        } else {
            Config.reloadOptionsConfig();
            Main.getInstance().reloadConfig();
            BarSch.groups.clear();
            BarSch.index = 0;
            for (String group : Util.getGroups()) {
                BarSch.groups.add(group);
            }
            for (final Player p : Bukkit.getOnlinePlayers()) {

                // The admin permission name is read from the freshly reloaded config, so a renamed
                // node applies at once.
                if (p.hasPermission(Perms.getPermissionAdmin())) {
                    Messages.sendReloadMessage(p);
                }
            }

            Bukkit.getServer().getConsoleSender().sendMessage(translate("&7◆  &5&lBossBar &7◆  &8&o> &aPlugin reloaded!"));
        }
    }

    public static int getMessagesSize() {
        // Counts only the direct keys under Messages, that is the groups; a missing section gives
        // 0.
        int size = 0;

        if (Main.getInstance().getConfig().getConfigurationSection("Messages") != null) {
            int size2 = Main.getInstance().getConfig().getConfigurationSection("Messages").getKeys(false).size();
            if (size2 != 0) {
                size = size2;
            }
        }
        return size;
    }

    public static BarColor getBarColor(String bar) {
        // Reads Messages.<bar>.BarColor and upper-cases it, so "red" gives RED; a missing key
        // gives YELLOW.
        String barcolor = "YELLOW";
        String barc = Main.getInstance().getConfig().getString("Messages." + bar + ".BarColor");

        if (barc != null && BarColor.valueOf(barc.toUpperCase()) != null) {
            barcolor = barc.toUpperCase();
        }
        return BarColor.valueOf(barcolor);
    }

    public static int getInterval() {
        // getInt yields 0 for a missing or non-numeric Interval, and 0 maps to 1: Interval: 5
        // gives 5, while Interval: 0 gives 1. Negative values pass through.
        int interval = 1;
        int inter = Main.getInstance().getConfig().getInt("Interval");

        try {
            if (Main.getInstance().getConfig().getString("Interval") != null && inter != 0) {
                interval = inter;
            }
        } catch (NumberFormatException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(e.getCause().getMessage());
            interval = 1;
        }
        return interval;
    }

    public static int getBarInterval(String bar) {
        // Same rule per group under Messages.<bar>.BarInterval: a missing key or 0 gives 1.
        int interval = 1;
        int inter = Main.getInstance().getConfig().getInt("Messages." + bar + ".BarInterval");

        try {
            if (Main.getInstance().getConfig().getString("Messages." + bar + ".BarInterval") != null) {
                if (inter != 0) {
                    interval = inter;
                }
            }
        } catch (NumberFormatException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(e.getCause().getMessage());
            interval = 1;
        }
        return interval;
    }

    public static void runBarCommands(Player p, String bar) {
        List<String> cmds = Main.getInstance().getConfig().getStringList("Messages." + bar + ".BarCommands");
        if (cmds != null) {
            // Bukkit returns an empty list for a missing key, so a group without BarCommands
            // returns here.
            if (cmds.size() < 1) {
                return;
            }
            // Each entry is dispatched by its prefix
            for (String command : cmds) {
                // The prefixes are distinct, so each entry matches at most one branch. replaceAll
                // strips every occurrence of the prefix text, with or without the space after its
                // colon, not only the leading one.
                if (command.startsWith("Console:")) {
                    // For example, "Console: give {PLAYER} diamond" runs "give Steve diamond" as
                    // the console for player Steve when PlaceholderAPI is absent.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), variables(p, command.replaceAll("Console: ?", "")));
                }
                if (command.startsWith("Player:")) {
                    // Runs as the player, so the player's own permissions apply.
                    p.performCommand(variables(p, command.replaceAll("Player: ?", "")));
                }
                if (command.startsWith("Title:")) {
                    // A null subtitle sends only the title packet.
                    Util.sendTitle(p, 30, 30, 30, variables(p, command.replaceAll("Title: ?", "")), null);
                }
                if (command.startsWith("SubTitle:")) {
                    Util.sendTitle(p, 30, 30, 30, "", variables(p, command.replaceAll("SubTitle: ?", "")));
                }
                if (command.startsWith("ActionBar:")) {
                    // No variables call here, since sendActionBar fills placeholders itself.
                    Util.sendActionBar(p, command.replaceAll("ActionBar: ?", ""));
                }
            }
        }
    }

    public static Sound getBarSound(String bar) {
        // Reads Messages.<bar>.BarSound upper-cased; MUSIC_MENU when the key is missing.
        String barsound = "MUSIC_MENU";
        String bars = Main.getInstance().getConfig().getString("Messages." + bar + ".BarSound");

        if (bars != null && Sound.valueOf(bars.toUpperCase()) != null) {
            barsound = bars.toUpperCase();
        }
        return Sound.valueOf(barsound);
    }

    public static Particle getBarParticle(String bar) {
        // Same pattern for BarParticle, defaulting to ENCHANTMENT_TABLE.
        String bareffect = "ENCHANTMENT_TABLE";
        String bars = Main.getInstance().getConfig().getString("Messages." + bar + ".BarParticle");

        if (bars != null && Particle.valueOf(bars.toUpperCase()) != null) {
            bareffect = bars.toUpperCase();
        }
        return Particle.valueOf(bareffect);
    }

    public static BarStyle getBarStyle(String bar) {
        // Same pattern for BarStyle, defaulting to SOLID.
        String barstyle = "SOLID";
        String bars = Main.getInstance().getConfig().getString("Messages." + bar + ".BarStyle");

        if (bars != null && BarStyle.valueOf(bars.toUpperCase()) != null) {
            barstyle = bars.toUpperCase();
        }
        return BarStyle.valueOf(barstyle);
    }

    /**
     * True when the world matches any entry of DisabledWorlds, ignoring case. A missing or empty
     * list means "world_the_end".
     */
    public static boolean disabledWorlds(String world) {
        List<String> d = Main.getInstance().getConfig().getStringList("DisabledWorlds");

        if (d == null || d.size() == 0) {
            d = Collections.singletonList("world_the_end");
        }
        for (String dis : d) {
            if (dis.equalsIgnoreCase(world)) {
                return true;
            }
        }
        return false;
    }

    public static Set<String> getGroups() {
        // Returns only the direct keys under Messages; these group names are the bar argument that
        // the per-group getters take.
        return Main.getInstance().getConfig().getConfigurationSection("Messages").getKeys(false);
    }

    public static String getBarMessage(String bar) {
        String msg = translate("&cMessage not found in Config!");
        // Colour codes are translated here, but placeholders are not filled.
        String message = Main.getInstance().getConfig().getString("Messages." + bar + ".BarMessage");

        if (message != null && !message.isEmpty()) {
            msg = translate(message);
        }
        return msg;
    }

    public static double getBarProgress(String bar) {
        // Accepts 0.1 to 1.0 inclusive, and a missing key or an outside value gives 1: 0.5 stays
        // 0.5, while 0.05 and 1.5 both give 1. This keeps the value inside the 0..1 range
        // createBar needs.
        double pro = 1;
        double pro1 = Main.getInstance().getConfig().getDouble("Messages." + bar + ".BarProgress");

        if (Main.getInstance().getConfig().getString("Messages." + bar + ".BarProgress") != null
                && (!(pro1 > 1.0) && !(pro1 < 0.1))) {
            pro = pro1;
        }
        return pro;
    }

    public static String variables(Player p, String msg) {
        // Builds the whole map on every call, so Main.economy and Main.permission must be set up
        // even for text with no placeholders.
        String m = msg;
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI");
        Map<String, String> vars = new HashMap<>();
        vars.put("{PLAYER}", p.getName());
        vars.put("{PLAYER_NAME}", p.getDisplayName());
        vars.put("{IP}", p.getAddress().toString());
        vars.put("{GAMEMODE}", p.getGameMode().name().toLowerCase());
        vars.put("{WORLD}", p.getWorld().getName());
        vars.put("{SERVER_NAME}", p.getServer().getName());
        // The balance gets a dollar sign appended, so 12.5 gives "12.5$".
        vars.put("{MONEY}", Main.economy.getBalance(p) + "$");
        vars.put("{RANK}", Main.permission.getPrimaryGroup(p));
        vars.put("{ONLINE_PLAYERS}", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
        vars.put("{MAX_PLAYERS}", String.valueOf(Bukkit.getServer().getMaxPlayers()));
        vars.put("{ITEM_IN_HAND}", ItemNames.get(p.getItemInHand()));
        vars.put("{HEALTH}", String.valueOf(p.getHealth()));
        vars.put("{MAX_HEALTH}", String.valueOf(p.getMaxHealth()));
        vars.put("{XP}", String.valueOf(p.getLevel()));
        vars.put("{LAST_DAMAGE}", String.valueOf(p.getLastDamage()));

        // The condition holds just when no plugin named PlaceholderAPI is loaded; otherwise only
        // PlaceholderAPI fills placeholders and the map above goes unused.
        if (plugin == null && !(plugin instanceof PlaceholderAPI)) {
            for (String var : vars.keySet()) {
                if (m.contains(var)) {
                    // No key occurs inside another, since {PLAYER} is not part of {PLAYER_NAME}.
                    // So the HashMap's arbitrary order does not change the result, unless a filled
                    // value itself holds a placeholder.
                    m = m.replace(var, vars.get(var));

                }
            }
        } else {
            msg = PlaceholderAPI.setPlaceholders(p, msg);
            return msg;
        }
        return m;
    }

    /**
     * Takes the player's bar away. A blank bar is created when none exists, so the caller always
     * gets a bar back.
     */
    public static BossBar removeBar(Player p) {
        // Removing from the map first means a later removeBar for the same player finds nothing
        // and builds a throwaway blank bar.
        BossBar bar = bars.remove(p);
        if (bar == null) {
            bar = Bukkit.createBossBar("", BarColor.RED, BarStyle.SOLID, new BarFlag[0]);
        }
        // The bar is hidden and the player detached before the title is cleared, whether it was
        // stored or freshly made.
        bar.hide();
        bar.removePlayer(p);
        bar.setTitle("");

        return bar;
    }

    /**
     * Records the player's new bar; the caller removes the previous one first. The progress must
     * lie in 0..1, which getBarProgress keeps.
     */
    public static BossBar createBar(Player p, String title, BarColor color, BarStyle style, double progress) {
        BossBar bar = Bukkit.createBossBar(title, color, style, new BarFlag[0]);
        // put replaces any earlier entry for the player without hiding it.
        bars.put(p, bar);
        // The player is added and the progress set before show, so the bar appears in its final
        // state.
        bar.addPlayer(p);
        bar.setProgress(progress);
        bar.show();

        return bar;
    }
}
