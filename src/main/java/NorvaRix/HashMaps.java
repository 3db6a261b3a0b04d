/*
 * Shared static maps: doorClose is keyed by door location, and regions maps a region id to the
 * flag that WorldGuard.isBypassRegion tests.
 */
package NorvaRix;

import java.util.HashMap;

import org.bukkit.Location;

public class HashMaps {
	public static HashMap<Location, Integer> doorClose = new HashMap<Location, Integer>();
	public static HashMap<String, Boolean> regions = new HashMap<String, Boolean>();
}
