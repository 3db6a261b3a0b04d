/*
 * Toggles an iron door when a player right-clicks either half of it. It then plays the matching
 * sound, sends the configured message, and starts or cancels the door's auto-close counter in
 * HashMaps.doorClose, which Main's quarter-second task advances and acts on. All work goes through
 * the bottom half, so the counter's key is the same location whichever half was clicked.
 */
package EventListeners;

import NorvaRix.HashMaps;
import NorvaRix.Main;

import Listener.WorldGuard;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Door;

public class onPlayerInteract {
	
    /**
     * Toggles an iron door on right-click. The player must pass the region check and then the use
     * check; op and NorvaRix.bypass pass both.
     */
    public static void Event(PlayerInteractEvent e) {
    	Player p = e.getPlayer();
    	Block ClickBlock = e.getClickedBlock();
    	Location loc;
    	Action action = e.getAction();
    	// The clicked block is null when the click hits air, and then nothing below runs.
    	if(ClickBlock!=null) {
    		loc = ClickBlock.getLocation();
    		if (ClickBlock.getType() == Material.IRON_DOOR_BLOCK) {
    	    	if (action == Action.RIGHT_CLICK_BLOCK) {
    	    		if (WorldGuard.isMemberOfRegion(loc, p.getUniqueId())||WorldGuard.isOwnerOfRegion(loc, p.getUniqueId())||p.isOp()||p.hasPermission("NorvaRix.bypass")) {
    	    			if(p.hasPermission("NorvaRix.use")||p.isOp()||p.hasPermission("NorvaRix.bypass")||WorldGuard.isBypassRegion(loc)) {
    	    		    	BlockState state = ClickBlock.getState();
    	    			    Door door = (Door) state.getData();
    	    			    // The open flag is read and written through the bottom half, so a
    	    			    // top-half click switches block, state, data and location to the block
    	    			    // below.
    	    			    if(door.isTopHalf()) {
    	    			    	ClickBlock = ClickBlock.getRelative(BlockFace.DOWN);
    	    			    	state = ClickBlock.getState();
    	    			    	door = (Door) state.getData();
    	    			    	loc = ClickBlock.getLocation();
    	    			    }
    	    			    if(door.isOpen()==false) {
    	    			    	door.setOpen(true);
    	    			    	p.playSound(loc, Sound.BLOCK_IRON_DOOR_OPEN, 10.0F, 1.0F);
    	    			    	if(!Main.msgOpen.equals("")) {
    	    			    		p.sendMessage(Main.msgOpen.replaceAll("&", "§"));
    	    			    	}
    	    			    	if(Main.maxTime>0) {
    	    			    		// The counter starts at 0 and the clock closes the door at
    	    			    		// maxTime*4 runs of a quarter second, maxTime seconds.
    	    			    		HashMaps.doorClose.put(loc, 0);
    	    			    	}
    	    			    }else {
    	    			    	door.setOpen(false);
    	    			    	p.playSound(loc, Sound.BLOCK_IRON_DOOR_CLOSE, 10.0F, 1.0F);
    	    			    	if(!Main.msgClose.equals("")) {
    	    			    		p.sendMessage(Main.msgClose.replaceAll("&", "§"));
    	    			    	}
    	    			    	if(Main.maxTime>0) {
    	    			    		// Null cancels a pending auto-close, because the clock skips
    	    			    		// entries whose value is null.
    	    			    		HashMaps.doorClose.put(loc, null);
    	    			    	}
    	    			    }
    	    			    // Writes the state back to the block in the world; when the top half
    	    			    // was clicked, this is the bottom half's state.
    	    			    state.update();
    	    			}
    	    		}
    	    	}
    		}
    	}
    }
}
