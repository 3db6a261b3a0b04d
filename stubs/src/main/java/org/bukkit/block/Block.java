// Stand-in for a Bukkit block: a type and a legacy data byte.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A class here; Bukkit's Block is an interface.
 */
public class Block {
	private final Location location;
	Material type = Material.AIR;
	byte data = 0;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public Block getRelative(BlockFace face) {
		return location.getWorld().getBlockAt(location.getBlockX() + face.x, location.getBlockY() + face.y, location.getBlockZ() + face.z);
	}

	public BlockState getState() {
		return new BlockState(this);
	}

	public void setType(Material type, byte data) {
		this.type = type;
		this.data = data;
	}
}
