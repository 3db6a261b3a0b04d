/*
 * Bukkit listener that hands each player interaction to onPlayerInteract.Event. When an iron door
 * is placed and Main.msgPlace is not empty, it sends the placer that message with & turned into §.
 */
package Listener;

import EventListeners.onPlayerInteract;
import NorvaRix.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class EventListener implements Listener {

	/**
	 * Registering in the constructor means every new instance adds its handlers again, so each
	 * event would be handled once per instance.
	 */
	public EventListener(Plugin plugin) {
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		onPlayerInteract.Event(e);
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if(e.getBlockPlaced().getType() == Material.IRON_DOOR_BLOCK && !Main.msgPlace.equals("")) {
			e.getPlayer().sendMessage(Main.msgPlace.replaceAll("&", "§"));
		}
	}
}
