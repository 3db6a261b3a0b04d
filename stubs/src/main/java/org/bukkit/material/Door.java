// Stand-in for Bukkit's legacy door data: bit 8 marks the top half, bit 4 an open lower half.
package org.bukkit.material;

import org.bukkit.Material;

public class Door extends MaterialData {
	public Door(Material type, byte data) {
		super(type, data);
	}

	public boolean isTopHalf() {
		return (getData() & 8) != 0;
	}

	public boolean isOpen() {
		return (getData() & 4) != 0;
	}

	public void setOpen(boolean open) {
		setData((byte) (open ? getData() | 4 : getData() & ~4));
	}
}
