// Stand-in for a WorldGuard region: a box with its members and owners.
package com.sk89q.worldguard.protection.regions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ProtectedRegion {
	private final String id;
	private final int[] min, max;
	private final Set<UUID> members = new HashSet<UUID>();
	private final Set<UUID> owners = new HashSet<UUID>();

	public ProtectedRegion(String id, int[] min, int[] max) {
		this.id = id.toLowerCase();
		this.min = min;
		this.max = max;
	}

	public String getId() {
		return id;
	}

	/**
	 * A plain UUID set here; WorldGuard returns a domain holding players and groups.
	 */
	public Set<UUID> getMembers() {
		return members;
	}

	public Set<UUID> getOwners() {
		return owners;
	}

	public boolean contains(int x, int y, int z) {
		return x >= min[0] && x <= max[0] && y >= min[1] && y <= max[1] && z >= min[2] && z <= max[2];
	}
}
