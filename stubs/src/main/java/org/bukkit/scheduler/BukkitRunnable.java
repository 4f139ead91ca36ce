// Stand-in for the server API's runnable task.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
