/*
 * Handles the norvarix command: the single argument reload sets Main.reload, which Main's
 * repeating task checks to rerun load(), and anything else gets a usage line.
 */
package Listener;

import NorvaRix.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandListener implements CommandExecutor
{
  private Plugin plugin;
 
  public CommandListener(Plugin plugin)
  {
    this.plugin = plugin;
  }

  /**
   * Players need NorvaRix.reload, and without it the command is still accepted with no reply. The
   * console needs no permission.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if (sender instanceof Player)
    {
      Player p = (Player)sender;
      if (cmd.getName().equalsIgnoreCase("norvarix")) {
    	  if(p.hasPermission("NorvaRix.reload")) {
  		    if (args.length == 1) {
  		    	if (args[0].equalsIgnoreCase("reload")) {
  		    	  // The config is read on the task's next quarter-second run, so this reply goes
  		    	  // out before the reload actually happens.
  		    	  Main.reload = true;
  		    	  p.sendMessage("\u00A7cNorvaRix  \u00A7eConfiguration reloaded!");
  		      } else {
  		        p.sendMessage("\u00A7c/NorvaRix reload");
  		      }
  		    } else {
  		      p.sendMessage("\u00A7c/NorvaRix reload");
  		    }
    	  }
        // True is returned even without permission, so Bukkit sends no usage text.
        return true;
      }
    }
    else if (cmd.getName().equalsIgnoreCase("norvarix")) {
        if (args.length == 1) {
    	  	if (args[0].equalsIgnoreCase("reload")) {
  		      Main.reload = true;
  		      sender.sendMessage("NorvaRix  \u00A7eConfiguration reloaded!");
  		    } else {
  		      sender.sendMessage("/NorvaRix reload");
  		    }
        } else {
          sender.sendMessage("/NorvaRix reload");
        }
        return true;
    }
    // Reached for any other command name, from players and console alike; returning false lets
    // Bukkit show the registered usage.
    return false;
  }
}
