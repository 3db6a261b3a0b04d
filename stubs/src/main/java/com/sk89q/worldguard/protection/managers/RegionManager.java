// Stand-in for WorldGuard's region manager of one world.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {
	private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

	/**
	 * Appends even a repeated id; WorldGuard's manager keys regions by id and replaces them.
	 */
	public void addRegion(ProtectedRegion region) {
		regions.add(region);
	}

	public List<ProtectedRegion> getApplicableRegions(Location location) {
		List<ProtectedRegion> applicable = new ArrayList<ProtectedRegion>();
		for(ProtectedRegion region : regions) {
			if(region.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ())) {
				applicable.add(region);
			}
		}
		return applicable;
	}
}
