// Stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
	// A period of 0 runs the task once.
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

}
