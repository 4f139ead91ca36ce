/*
 * Drives the plug-in end to end through ServerRun. Each test resets the plugins folder with fresh
 * or defaults, may change config.yml with edit, then runs the server with Vault and PlaceholderAPI
 * named or not, plus a list of console lines and Runnables. The printed log, colours stripped, is
 * checked with contains or with assertInOrder, which needs each part to appear after the end of
 * the one before.
 */
package me.boss;

import static me.boss.ServerRun.CONFIG;
import static me.boss.ServerRun.assertInOrder;
import static me.boss.ServerRun.defaults;
import static me.boss.ServerRun.edit;
import static me.boss.ServerRun.fresh;
import static me.boss.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.boss.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.boss.BossBar;
import org.junit.jupiter.api.Test;

class BossBarAnnouncerTest {

    @Test
    void startWritesTheConfigsAndPrintsTheSummary() throws IOException {
        fresh();
        // With no plugins folder, this start must write both configs; the checks look for default
        // entries verbatim and for the summary lines in this order.
        String out = run("Vault PlaceholderAPI");
        assertTrue(Files.readString(CONFIG.toPath()).contains("BarMessage: '&cFirst Message! ;D'"));
        String options = Files.readString(Path.of("plugins/BossBarAnnouncer/options.yml"));
        assertTrue(options.contains("- flame") && options.contains("- music_menu") && options.contains("- pink") && options.contains("- segmented_6"));
        assertInOrder(out, "Version: 1.0", "Found 2 messages", "PlaceHolderAPI enabled!", "Vault enabled!");
    }

    @Test
    void withoutVaultTheServerStops() throws IOException {
        fresh();
        // Without Vault the plug-in must stop the server, disabling in the order shown, and
        // nothing tagged with Alice may be printed.
        String out = run("", "join Alice world bossbar.receive", "wait 2");
        assertInOrder(out, "Vault not installed so the server will stop!", "Saving players", "Disabling BossBarAnnouncer", "Server stopped");
        assertFalse(out.contains("[Alice]"), out);
    }

    @Test
    void everyPlayerSeesTheGroupsInTurnWithTheirCommands() throws IOException {
        defaults();
        // With the default Interval of 2, three two-second waits show group 1, group 2 and group 1
        // again; the sender in each runs line shows fly coming from the console with the name
        // filled in and gamemode from the player.
        String out = run("Vault", "join Alice world bossbar.receive", "join Bob world bossbar.receive", "wait 2", "wait 2", "wait 2");
        assertInOrder(out, "[Alice] sound: MUSIC_MENU", "[Alice] particle: FLAME x40", "[console] runs: fly Alice",
                "[Alice] runs: gamemode creative", "[Alice] subtitle: {\"text\": \"You are in creative mode now!\"}",
                "[Alice] bar: First Message! ;D (YELLOW SOLID 0.8)", "[Bob] bar: First Message! ;D (YELLOW SOLID 0.8)",
                "[Alice] particle: CLOUD x40", "[Alice] action bar: {\"text\": \"HI Alice :D\"}", "[Alice] runs: gamemode survival",
                "[Alice] title: {\"text\": \"You are in survival mode now!\"}",
                "[Alice] bar: Second Message! ;D (PINK SOLID 0.6)", "[Bob] bar: Second Message! ;D (PINK SOLID 0.6)",
                "[Alice] bar: First Message! ;D");
    }

    @Test
    void variablesAreFilledInUnlessPlaceholderApiIsInstalled() throws IOException {
        defaults();
        // Without PlaceholderAPI the brace variables are filled from the player, world, Vault
        // balance with a dollar sign, primary group and ItemNames, and %player_name% stays; with
        // PlaceholderAPI the reverse holds.
        edit("Messages.1.BarMessage", "{PLAYER} {WORLD} {MONEY} {RANK} {ITEM_IN_HAND} %player_name%");
        String out = run("Vault", "join Alice world bossbar.receive", "money Alice 12.5", "group Alice vip", "hold Alice DIAMOND_SWORD", "wait 2");
        assertTrue(out.contains("[Alice] bar: Alice world 12.5$ vip Diamond Sword %player_name% ("), out);
        out = run("Vault PlaceholderAPI", "join Alice world bossbar.receive", "wait 2");
        assertTrue(out.contains("[Alice] bar: {PLAYER} {WORLD} {MONEY} {RANK} {ITEM_IN_HAND} Alice ("), out);
    }

    @Test
    void barSettingsOutOfRangeOrUnsetFallBack() throws IOException {
        defaults();
        edit("Interval", 0);
        // Map.of replaces the whole section, so unset keys fall back: in group 1 the empty text
        // gives the not-found text, green is read as GREEN and 0.05 still ends as 1.0; group 2 has
        // only a progress of 2, giving YELLOW and 1.0, and Interval 0 still changes the bar in
        // each one-second wait.
        edit("Messages.1", Map.of("BarProgress", 0.05, "BarColor", "green", "BarMessage", ""));
        edit("Messages.2", Map.of("BarProgress", 2));
        String out = run("Vault", "join Alice world bossbar.receive", "wait 1", "wait 1");
        assertInOrder(out, "[Alice] sound: MUSIC_MENU", "[Alice] particle: ENCHANTMENT_TABLE x40",
                "[Alice] bar: Message not found in Config! (GREEN SOLID 1.0)",
                "[Alice] bar: Message not found in Config! (YELLOW SOLID 1.0)");
    }

    @Test
    void playersWithoutPermissionOrInADisabledWorldGetNoBar() throws IOException {
        defaults();
        // Alice lacks bossbar.receive, and Bob and Carol join worlds that the default config
        // disables, so each gets the subtitle and, after the wait, no bar.
        String out = run("Vault", "join Alice world", "join Bob world_the_end bossbar.receive",
                "join Carol World_The_Nether bossbar.receive", "wait 2");
        assertInOrder(out, "[Alice] subtitle: {\"text\": \"You dont have permission, Alice\"}",
                "[Bob] subtitle: {\"text\": \"You are in a disabled world!\"}",
                "[Carol] subtitle: {\"text\": \"You are in a disabled world!\"}",
                "[Alice] no bar", "[Bob] no bar", "[Carol] no bar");
        // Setting a path to null removes the key, so the prefix, sent as the title, and the
        // subtitle fall back to their not-found texts.
        edit("PluginMessages.Prefix", null);
        edit("PluginMessages.IllegalWorld", null);
        out = run("Vault", "join Bob world_the_end bossbar.receive", "wait 2");
        assertInOrder(out, "[Bob] title: {\"text\": \"Prefix not found in Config!\"}",
                "[Bob] subtitle: {\"text\": \"SubTitle not found in Config!\"}", "[Bob] no bar");
    }

    @Test
    void theTaskStopsItselfAndTellsTheAdmin() throws IOException {
        defaults();
        edit("Enabled", false);
        String out = run("Vault", "join Alice world bossbar.receive", "join Dan world bossbar.admin", "wait 2", "wait 2");
        // Splitting with limit -1 counts every match, so the admin must get the disabled notice
        // exactly once across both waits, and Alice no bar at all.
        assertEquals(1, out.split("\\[Dan] subtitle: \\{\"text\": \"Plugin was disabled!\"}", -1).length - 1, out);
        assertFalse(out.contains("[Alice] bar:"), out);
        edit("Enabled", true);
        edit("Messages", Map.of());
        out = run("Vault", "join Dan world bossbar.admin", "wait 2");
        assertInOrder(out, "Found 0 messages", "[Dan] subtitle: {\"text\": \"No messages found in Config!\"}");
    }

    @Test
    void reloadCommand() throws IOException {
        defaults();
        // The Runnable changes message 1 on disk between waits, and after the console reload the
        // bar reads Edited; admins are told of each reload, Bob is refused, and a wrong or missing
        // argument gives the usage line, to Bob as a message and on the console.
        String out = run("Vault", "join Dan world bossbar.receive bossbar.admin", "join Bob world bossbar.receive", "wait 2",
                (Runnable) () -> edit("Messages.1.BarMessage", "Edited"), "bossbar reload", "wait 2",
                "as Dan bossbar reload", "as Bob bossbar reload", "as Bob bossbar foo", "bossbar");
        assertInOrder(out, "[Dan] bar: First Message! ;D", "[Dan] subtitle: {\"text\": \"Plugin reloaded successfully!\"}",
                "Plugin reloaded!", "[Dan] bar: Edited (YELLOW",
                "[Dan] subtitle: {\"text\": \"Plugin reloaded successfully!\"}",
                "[Bob] subtitle: {\"text\": \"You dont have permission, Bob\"}",
                "[Bob] message: ◆  BossBar ◆ Usage: /bossbar reload", "\n◆  BossBar ◆ Usage: /bossbar reload");
    }

    @Test
    void aPlayerWhoQuitsLosesTheBar() throws IOException {
        defaults();
        BossBar[] bar = new BossBar[1];
        // The one-element array carries Alice's bar out of the lambda; after she quits it must
        // have no players and be hidden.
        run("Vault", "join Alice world bossbar.receive", "wait 2",
                (Runnable) () -> bar[0] = Util.bars.get(Bukkit.getOnlinePlayers().iterator().next()), "quit Alice",
                (Runnable) () -> assertTrue(bar[0].getPlayers().isEmpty() && !bar[0].isVisible()));
    }

    @Test
    void stopRemovesTheBarsAndSavesOrRewritesTheConfig() throws IOException {
        defaults();
        List<BossBar> bars = new ArrayList<>();
        // config.yml is deleted just before input ends, so the stop must write it back with
        // Interval 2 and leave both bars empty and hidden; in the second run the file edited
        // during the run still holds 5.
        run("Vault", "join Alice world bossbar.receive", "join Bob world bossbar.receive", "wait 2",
                (Runnable) () -> Bukkit.getOnlinePlayers().forEach(p -> bars.add(Util.bars.get(p))), (Runnable) CONFIG::delete);
        assertEquals(2, bars.size());
        bars.forEach(bar -> assertTrue(bar.getPlayers().isEmpty() && !bar.isVisible()));
        assertTrue(Files.readString(CONFIG.toPath()).contains("Interval: 2"));
        run("Vault", (Runnable) () -> edit("Interval", 5));
        assertTrue(Files.readString(CONFIG.toPath()).contains("Interval: 5"));
    }
}
