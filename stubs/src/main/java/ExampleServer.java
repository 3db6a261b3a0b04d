// Stand-in for the server: loads the plugin from plugin.yml and plays a short round with an iron door.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Door;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ExampleServer {

	public static JavaPlugin enable(File plugins) throws Exception {
		Bukkit.setServer(new Server());
		String name = null, main = null;
		List<String> commands = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new InputStreamReader(ExampleServer.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			if(line.startsWith("name:")) {
				name = line.substring(5).trim();
			}else if(line.startsWith("main:")) {
				main = line.substring(5).trim();
			}else if(line.matches("  \\S+:")) {
				commands.add(line.trim().replace(":", ""));
			}
		}
		in.close();
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).newInstance();
		plugin.init(new File(plugins, name), commands.toArray(new String[0]));
		plugin.onEnable();
		return plugin;
	}

	public static boolean isOpen(Block lowerHalf) {
		return ((Door) lowerHalf.getState().getData()).isOpen();
	}

	public static void main(String[] args) throws Exception {
		File plugins = new File("plugins");
		plugins.mkdirs();
		JavaPlugin plugin = enable(plugins);
		World world = new World();
		Block lower = world.getBlockAt(0, 64, 0), upper = world.getBlockAt(0, 65, 0);
		lower.setType(Material.IRON_DOOR_BLOCK, (byte) 0);
		upper.setType(Material.IRON_DOOR_BLOCK, (byte) 8);
		Player steve = new Player("Steve", false, "NorvaRix.use");
		ProtectedRegion region = new ProtectedRegion("Region1", new int[] {-8, 0, -8}, new int[] {8, 255, 8});
		region.getMembers().add(steve.getUniqueId());
		WGBukkit.getRegionManager(world).addRegion(region);
		PluginManager events = Bukkit.getServer().getPluginManager();
		events.callEvent(new BlockPlaceEvent(lower, steve));
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, upper));
		System.out.println("Door open after Steve's right-click: " + isOpen(lower));
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		int ticks = 0;
		while(isOpen(lower) && ticks < 1200) {
			scheduler.tick();
			ticks++;
		}
		System.out.println("Door open: " + isOpen(lower) + " after " + ticks + " ticks");
		plugin.getCommand("norvarix").execute(new CommandSender("CONSOLE"), "norvarix", "reload");
		for(int i = 0; i < 5; i++) {
			scheduler.tick();
		}
		plugin.onDisable();
	}
}
