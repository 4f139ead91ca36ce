package me.boss;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import me.boss.Scheduler.BarSch;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

/** Runs the stand-in server, which loads the plug-in from plugin.yml, in the tests' working folder. */
final class ServerRun {
    static final File CONFIG = new File("plugins/BossBarAnnouncer/config.yml");

    /** An empty working folder. */
    static void fresh() throws IOException {
        if (Files.exists(Path.of("plugins"))) {
            try (var files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** An empty working folder, then a first start that writes the default configs. */
    static void defaults() throws IOException {
        fresh();
        run("Vault");
    }

    /**
     * Runs the server with the stand-in plug-ins named; each step is a console line, or a Runnable
     * run at that point. Gives what was printed, colours stripped.
     */
    static String run(String standIns, Object... steps) {
        // A real server loads the plug-in's classes anew at each start; here they stay loaded.
        BarSch.groups.clear();
        BarSch.index = 0;
        Iterator<Object> next = List.of(steps).iterator();
        BufferedReader input = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                while (next.hasNext()) {
                    Object step = next.next();
                    if (!(step instanceof Runnable runnable)) {
                        return (String) step;
                    }
                    runnable.run();
                }
                return null;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Server.run(standIns.isEmpty() ? new String[0] : standIns.split(" "), input);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(console);
        }
        return ChatColor.stripColor(out.toString(StandardCharsets.UTF_8));
    }

    static void edit(String path, Object value) {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        config.set(path, value);
        try {
            config.save(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void assertInOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            at = out.indexOf(part, at);
            assertTrue(at >= 0, "not found in order: " + part + "\n" + out);
            at += part.length();
        }
    }
}
