/*
 * Static checks on the WorldGuard regions that cover a location: whether a UUID is a member of
 * one, whether it owns one, and whether one is enabled in HashMaps.regions. Each loop stops at the
 * first match, and each check returns false when no region covers the spot.
 */
package Listener;

import NorvaRix.HashMaps;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class WorldGuard {

	private static Iterable<ProtectedRegion> regionsAt(Location loc) {
		return WGBukkit.getRegionManager(loc.getWorld()).getApplicableRegions(loc);
	}

	public static boolean isMemberOfRegion(Location loc, UUID uuid) {
		for(ProtectedRegion region : regionsAt(loc)) {
			if(region.getMembers().contains(uuid)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isOwnerOfRegion(Location loc, UUID uuid) {
		for(ProtectedRegion region : regionsAt(loc)) {
			if(region.getOwners().contains(uuid)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isBypassRegion(Location loc) {
		for(ProtectedRegion region : regionsAt(loc)) {
			for(Map.Entry<String, Boolean> entry : HashMaps.regions.entrySet()) {
				// Ids are compared ignoring case and only entries mapped to true count, so
				// SPAWN=true matches a region with id spawn, while Spawn=false never matches.
				if(entry.getValue() && entry.getKey().equalsIgnoreCase(region.getId())) {
					return true;
				}
			}
		}
		return false;
	}
}
