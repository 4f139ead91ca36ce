// Stand-in for the server's scheduler: repeating tasks run on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long tick;

    /** Runs the task delay ticks from now, then every period ticks; gives its id. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, tick + delay, period));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** One tick: each task that is due runs, and one that throws is reported as a server does. */
    public void tick() {
        tick++;
        for (int id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task != null && task.next <= tick) {
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    System.out.println("Task #" + id + " generated an exception: " + e);
                }
            }
        }
    }
}
