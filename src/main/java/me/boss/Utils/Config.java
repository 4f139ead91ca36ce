/*
 * Reads and writes the plugin's two YAML files in its folder: config.yml with settings and message
 * groups, and options.yml listing particle, sound, bar color and bar style names. Every method
 * builds its own File and YamlConfiguration on each call, so no state is shared between calls. The
 * create methods write defaults only when their file is missing, so user edits survive restarts;
 * Main calls them before the save methods during enable.
 */
package me.boss.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    public static void saveConfig() {

        // The extra separator after the folder name still resolves to the same file inside the
        // plugin folder.
        File configFile = new File("plugins/" + "BossBarAnnouncer/" + File.separator + "config.yml");

        // loadConfiguration gives an empty configuration when the file does not exist, which is
        // why the save below is guarded by exists.
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);



        // Saving writes back exactly what was just read, so the file is rewritten in the YAML
        // library's own layout.
        if(configFile.exists()) {
            try {
                config.save(configFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static void reloadConfig() {

        File configFile = new File("plugins/" + "BossBarAnnouncer/" + File.separator + "config.yml");

        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);


        if(configFile.exists()) {
            try {
                // Malformed YAML raises InvalidConfigurationException, which is printed here
                // rather than passed to the caller.
                config.load(configFile);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }
    }
    public static void saveOptionsConfig() {

        File optionsFile = new File("plugins/" + "BossBarAnnouncer/" + File.separator + "options.yml");

        FileConfiguration options = YamlConfiguration.loadConfiguration(optionsFile);



        // Guarded so that saving never creates options.yml; only createOptionsConfig writes a
        // missing file.
        if(optionsFile.exists()) {
            try {
                options.save(optionsFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static void reloadOptionsConfig() {

        File optionsFile = new File("plugins/" + "BossBarAnnouncer/" + File.separator + "options.yml");

        FileConfiguration options = YamlConfiguration.loadConfiguration(optionsFile);



        if(optionsFile.exists()) {
            try {
                options.load(optionsFile);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }
    }
    public static void createOptionsConfig() {


        ArrayList<String> particles = new ArrayList<>();
        ArrayList<String> Sounds = new ArrayList<>();
        ArrayList<String> BarColors = new ArrayList<>();
        ArrayList<String> BarStyles = new ArrayList<>();

        File optionsFile = new File("plugins/" + "BossBarAnnouncer/" + File.separator + "options.yml");

        FileConfiguration options = YamlConfiguration.loadConfiguration(optionsFile);

        // Each enum constant becomes its lower-case name, for example BarColor.YELLOW becomes
        // yellow, so the lists match the values of the running server's Bukkit version.
        for(Particle particle : Particle.values()) {
            particles.add(particle.toString().toLowerCase());
        }

        for(Sound sound : Sound.values()) {
            Sounds.add(sound.toString().toLowerCase());
        }

        for(BarColor barColor : BarColor.values()) {
            BarColors.add(barColor.toString().toLowerCase());
        }

        for(BarStyle barStyle : BarStyle.values()) {
            BarStyles.add(barStyle.toString().toLowerCase());
        }


        // An existing options.yml is left as it is, so its lists are only built from the enums
        // when the file is first created.
        if(!optionsFile.exists()) {
            options.addDefault("Particles", particles );
            options.addDefault("Sounds", Sounds);
            options.addDefault("BarColors", BarColors);
            options.addDefault("BarStyles", BarStyles);
            // copyDefaults makes the save write the added defaults into the file; without it the
            // saved file would hold no keys.
            options.options().copyDefaults(true);
            try {
                options.save(optionsFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static void createConfig() {

        File configFile = new File("plugins/" + "BossBarAnnouncer/" + File.separator + "config.yml");

        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);


        // Sample names for DisabledWorlds; the task passes each player's world name to
        // Util.disabledWorlds to decide whether they get a bar.
        ArrayList<String> worlds = new ArrayList<>();
        worlds.add("world_the_end");
        worlds.add("world_the_nether");

        // Sample command list for group 1; each entry begins with a label such as Console:,
        // Player: or SubTitle: followed by its text.
        ArrayList<String> cmds = new ArrayList<>();
        cmds.add("Console: fly {PLAYER}");
        cmds.add("Player: gamemode creative");
        cmds.add("SubTitle: &cYou are in creative mode now!");

        ArrayList<String> cmds1 = new ArrayList<>();
        cmds1.add("ActionBar: &a&lHI &r{PLAYER} &e:D");
        cmds1.add("Player: gamemode survival");
        cmds1.add("Title: &cYou are in survival mode now!");


        if(!configFile.exists()) {
            // The header is only written when the file is first created, together with the
            // defaults below.
            config.options().header("########### BOSS BAR ANNOUNCER SETTINGS ##################");
            config.addDefault("Enabled", true);
            config.addDefault("Sounds", true);
            config.addDefault("Particles", true);
            config.addDefault("Commands", true);
            config.addDefault("Interval", 2);
            config.addDefault("DisabledWorlds", worlds);

            config.addDefault("Permissions.Admin", "bossbar.admin");
            config.addDefault("Permissions.Receive", "bossbar.receive");


            // Each group lives under Messages followed by its name; the two samples are named 1
            // and 2, and their color, style, sound and particle names are mixed case while
            // options.yml lists lower-case names.
            config.addDefault("Messages.1.BarColor", "Yellow");
            config.addDefault("Messages.1.BarStyle", "Solid");
            config.addDefault("Messages.1.BarSound", "Music_Menu");
            config.addDefault("Messages.1.BarParticle", "Flame");
            // Progress of 0.80 is within the 0.0 to 1.0 range that Bukkit boss bar progress takes.
            config.addDefault("Messages.1.BarProgress", 0.80D);
            config.addDefault("Messages.1.BarCommands", cmds);
            config.addDefault("Messages.1.BarMessage", "&cFirst Message! ;D");





            config.addDefault("Messages.2.BarColor", "Pink");
            config.addDefault("Messages.2.BarStyle", "Solid");
            config.addDefault("Messages.2.BarSound", "Music_Menu");
            config.addDefault("Messages.2.BarParticle", "Cloud");
            config.addDefault("Messages.2.BarProgress", 0.60D);
            config.addDefault("Messages.2.BarCommands", cmds1);
            config.addDefault("Messages.2.BarMessage", "&dSecond Message! ;D");








            // Plugin messages use the same ampersand color codes as the group messages, with the
            // prefix kept as its own key.
            config.addDefault("PluginMessages.Prefix", "&7◆  &5&lBossBar &7◆ ");
            config.addDefault("PluginMessages.PluginDisabled", "&cPlugin was disabled!");
            config.addDefault("PluginMessages.IllegalWorld", "&cYou are in a disabled world!");
            config.addDefault("PluginMessages.NoMessages", "&cNo messages found in Config!");
            config.addDefault("PluginMessages.NoPermission", "&cYou dont have permission, {PLAYER}");
            config.addDefault("PluginMessages.Reload", "&aPlugin reloaded successfully!");
            config.options().copyDefaults(true);
            try {
                config.save(configFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
