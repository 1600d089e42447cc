// Stand-in. Asynchronous tasks run on the tick thread too.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;
	public BukkitTask runTask(Plugin plugin) { return runTaskTimer(plugin, 0, 0); }
	public BukkitTask runTaskLater(Plugin plugin, long delay) { return runTaskTimer(plugin, delay, 0); }
	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) { return runTaskTimer(plugin, delay, 0); }
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) { return runTaskTimer(plugin, delay, period); }
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
	public void cancel() { task.cancel(); }

}
