// Stand-in for a Bukkit world: a map of the blocks set in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<Location, Block> blocks = new HashMap<Location, Block>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
	}
}
