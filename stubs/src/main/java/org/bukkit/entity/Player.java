// Stand-in for Bukkit's player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public final List<Sound> sounds = new ArrayList<Sound>();
	private final UUID uuid = UUID.randomUUID();
	private final boolean op;
	private final List<String> permissions;

	public Player(String name, boolean op, String... permissions) {
		super(name);
		this.op = op;
		this.permissions = Arrays.asList(permissions);
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Only listed permissions count here; in Bukkit an op also holds op-default and undefined
	 * permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}
}
