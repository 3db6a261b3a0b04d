// Stand-in for Bukkit's block state: a snapshot of a block that update writes back.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;

public class BlockState {
	private final Block block;
	private final MaterialData data;

	public BlockState(Block block) {
		this.block = block;
		data = block.type == Material.IRON_DOOR_BLOCK ? new Door(block.type, block.data) : new MaterialData(block.type, block.data);
	}

	public MaterialData getData() {
		return data;
	}

	public boolean update() {
		block.setType(data.getItemType(), data.getData());
		return true;
	}
}
