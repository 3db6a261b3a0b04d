// Stand-in for Bukkit's legacy materials.
package org.bukkit;

public enum Material {
	AIR, IRON_DOOR_BLOCK
}
