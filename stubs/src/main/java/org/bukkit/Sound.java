// Stand-in for Bukkit's sounds.
package org.bukkit;

public enum Sound {
	BLOCK_IRON_DOOR_OPEN, BLOCK_IRON_DOOR_CLOSE
}
