/*
 * Runs one repeating server task that, on each run, shows the next configured message group to
 * every eligible online player as a boss bar, cycling through the groups in order. The index, the
 * group list filled by start and the task id are static state shared by start, the task body and
 * stop. Each player is checked in turn for the plugin being enabled, the receive permission and an
 * allowed world; a failed check removes their bar and sends a message. A disabled plugin or an
 * empty group list cancels the task from inside its own run.
 */
package me.boss.Scheduler;

import java.util.ArrayList;
import java.util.List;

import me.boss.Main;
import me.boss.Utils.Messages;
import me.boss.Utils.Perms;
import me.boss.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BarSch {

    /**
     * Id returned by the scheduler; cancelling with it ends this task, either from stop or from
     * inside the run.
     */
    public static int taskId;

    /**
     * Index into groups of the group to show next.
     */
    public static int index = 0;
    /**
     * Names of the message groups, appended by start from Util.getGroups; the task picks one by
     * index on each run.
     */
    public static List<String> groups = new ArrayList<>();
    public static List<String> barmsgs = new ArrayList<>();

    public static void start() {
        // The four toggles are read once here, so changing them in the config only takes effect
        // when start runs again.
        boolean enabled = Main.getInstance().getConfig().getBoolean("Enabled");
        boolean enabledsound = Main.getInstance().getConfig().getBoolean("Sounds");
        boolean enabledParticle = Main.getInstance().getConfig().getBoolean("Particles");
        boolean enabledCommands = Main.getInstance().getConfig().getBoolean("Commands");


        for(String group : Util.getGroups()) {
            groups.add(group);

        }

        // The first run comes after 1 tick and later runs every interval times 20 ticks; an
        // interval of 2 gives 40 ticks, about two seconds at the normal 20 ticks per second.
        taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, new BukkitRunnable() {


            @Override
            public void run() {


                // Wraps the cycle: with two groups the index goes 0, 1, then 2 is reset to 0
                // before use.
                if(index >= groups.size()) {
                    index = 0;
                }
                // group is null only when there are no groups. That case goes to the branch that
                // cancels the task.
                String group = groups.isEmpty() ? null : groups.get(index);




                for(Player p : Bukkit.getOnlinePlayers()) {
                    if(Bukkit.getOnlinePlayers().size() >= 1) {
                        if(groups.size() >= 1) {
                            // Both the key being present and the value read at start must hold;
                            // otherwise the branch below cancels the task.
                            if(Main.getInstance().getConfig().getString("Enabled") != null && enabled) {
                                if(p.hasPermission(Perms.getPermissionReceive())) {
                                    if(!Util.disabledWorlds(p.getWorld().getName())) {

                                        if(Main.getInstance().getConfig().getString("Sounds") != null && enabledsound) {
                                            // Volume and pitch are both passed as 5.0.
                                            p.playSound(p.getLocation(), Util.getBarSound(group), 5.0f, 5.0f);
                                        }
                                        if(Main.getInstance().getConfig().getString("Particles") != null && enabledParticle) {
                                            // Spawns 40 particles two blocks above the player's
                                            // position.
                                            p.getWorld().spawnParticle(Util.getBarParticle(group), p.getLocation().add(0, 2, 0),40);
                                        }
                                        if(Main.getInstance().getConfig().getString("Commands") != null && enabledCommands) {
                                            Util.runBarCommands(p, group);
                                        }
                                        // The old bar is removed before the new one is created so
                                        // each player holds only the current group's bar.
                                        Util.removeBar(p);
                                        Util.createBar(p, Util.variables(p,Util.getBarMessage(group)),  Util.getBarColor(group),Util.getBarStyle(group), Util.getBarProgress(group));
                                    }else{
                                        Util.removeBar(p);
                                        Messages.sendWorldIllegalMessage(p);
                                    }
                                }else {
                                    Util.removeBar(p);
                                    Messages.sendnoPermission(p);
                                }
                            }else {
                                Util.removeBar(p);

                                Bukkit.getServer().getScheduler().cancelTask(taskId);

                                index = 0;
                                // An admin gets the disabled notice and the return ends this run,
                                // skipping the index increment; other players only have their bar
                                // removed.
                                if(p.hasPermission(Perms.getPermissionAdmin())) {
                                    Messages.sendPluginDisabledMessage(p);
                                    return;
                                }
                            }

                        }else {

                            // Reached when the group list is empty, where group is null; the task
                            // is cancelled so no further runs follow.
                            Bukkit.getServer().getScheduler().cancelTask(taskId);

                            index = 0;
                            if(p.hasPermission(Perms.getPermissionAdmin())) {
                                Messages.sendnoMessages(p);
                                return;
                            }
                        }
                    }
                }
                // The next run shows the next group, however many players saw this one.
                index++;
            }
        }, 1L, Util.getInterval() * 20L);

    }
    /**
     * Resetting index makes the next start begin at the first group.
     */
    public static void stop() {
        Bukkit.getServer().getScheduler().cancelTask(taskId);
        index = 0;
    }
}
