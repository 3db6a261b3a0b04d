// Stand-in for Bukkit's scheduler, advanced one tick at a time by the host.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Offers no way to cancel a task, unlike Bukkit's scheduler.
 */
public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<long[]> dueAndPeriod = new ArrayList<long[]>();
	private long tick = 0;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		dueAndPeriod.add(new long[] {tick + delay, period});
		return tasks.size();
	}

	public void tick() {
		tick++;
		for(int i = 0; i < tasks.size(); i++) {
			long[] time = dueAndPeriod.get(i);
			if(time[0] == tick) {
				time[0] += time[1];
				tasks.get(i).run();
			}
		}
	}
}
