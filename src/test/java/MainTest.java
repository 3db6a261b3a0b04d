/*
 * JUnit tests that run the NorvaRix plugin on the stub server. Each test builds a fresh world with
 * a two-block iron door at x 0, z 0, y 64 and 65, inside a region named Spawn. It loads the plugin
 * through ExampleServer.enable with an optional config text, then fires events, runs commands and
 * advances the scheduler one tick at a time. enable resets the static settings of Main and
 * HashMaps first, because static fields keep their values from one test to the next.
 */
import static org.junit.Assert.*;

import NorvaRix.HashMaps;
import NorvaRix.Main;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Each test gets its own World, and WGBukkit keys managers by that object, so the region list
	 * starts empty every time.
	 */
	World world = new World();
	Block lower = world.getBlockAt(0, 64, 0), upper = world.getBlockAt(0, 65, 0);
	/**
	 * The box from (0,0,0) to (9,99,9) covers both door blocks; the stub stores the id lowercased
	 * as spawn.
	 */
	ProtectedRegion region = new ProtectedRegion("Spawn", new int[] {0, 0, 0}, new int[] {9, 99, 9});
	/**
	 * An op with no listed permissions; regionCheck expects it to open the door anyway.
	 */
	Player op = new Player("Op", true);
	File config;

	/**
	 * Passing null leaves config.yml absent so the plugin has to create it. The path
	 * folder/NorvaRix matches the data folder only if plugin.yml names the plugin NorvaRix, since
	 * ExampleServer builds the folder from that name.
	 */
	JavaPlugin enable(String text) throws Exception {
		Main.maxTime = 3;
		Main.msgOpen = Main.msgClose = Main.msgPlace = "";
		HashMaps.regions.clear();
		HashMaps.doorClose.clear();
		config = new File(folder.getRoot(), "NorvaRix/config.yml");
		if(text != null) {
			config.getParentFile().mkdir();
			write(text);
		}
		// Data 0 is a closed lower half and 8 marks the upper half, following the stub Door bits,
		// where 4 means open.
		lower.setType(Material.IRON_DOOR_BLOCK, (byte) 0);
		upper.setType(Material.IRON_DOOR_BLOCK, (byte) 8);
		WGBukkit.getRegionManager(world).addRegion(region);
		return ExampleServer.enable(folder.getRoot());
	}

	void write(String text) throws Exception {
		Files.write(config.toPath(), text.getBytes("UTF-8"));
	}

	void call(Event event) throws Exception {
		Bukkit.getServer().getPluginManager().callEvent(event);
	}

	void rightClick(Player p) throws Exception {
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, upper));
	}

	/**
	 * Resets the lower half to closed data 0 after reading it, so that several calls in one
	 * assertion each start from a closed door.
	 */
	boolean opens(Player p) throws Exception {
		rightClick(p);
		boolean open = ExampleServer.isOpen(lower);
		lower.setType(Material.IRON_DOOR_BLOCK, (byte) 0);
		return open;
	}

	/**
	 * Each pass runs the tasks due on exactly that tick, so tick(n) covers n ticks of game time.
	 */
	void tick(int ticks) {
		for(int i = 0; i < ticks; i++) {
			Bukkit.getServer().getScheduler().tick();
		}
	}

	@Test
	public void missingConfigIsCreatedWithDefaults() throws Exception {
		enable(null);
		String text = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		assertTrue(text.startsWith("# Config for NorvaRix") && text.contains("\ntime = '3'\n"));
		assertTrue(text.endsWith("\nRegions:\n- Region1\n- Region2\n\n"));
	}

	@Test
	public void configIsReadAndWrittenBack() throws Exception {
		// The header, the blank line and the whitespace-only line from the user must all give way
		// to the plugin's own header, while the values are kept, and time '5' must end up as the
		// int 5.
		enable("# mine\n\nopen = '&aIn'\n  \nclose = 'Out'\nplace = 'Set'\ntime = '5'\nRegions:\n- Spawn\n");
		assertEquals(Arrays.asList("&aIn", "Out", "Set", 5), Arrays.asList(Main.msgOpen, Main.msgClose, Main.msgPlace, Main.maxTime));
		// Listed region names are stored with value true, keeping the case written in the file.
		assertEquals("{Spawn=true}", HashMaps.regions.toString());
		String text = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		assertTrue(text.startsWith("# Config for NorvaRix") && text.contains("\nopen = '&aIn'\n") && text.endsWith("- Spawn\n\n"));
	}

	@Test
	public void configEndingWithEmptyRegionsEnables() throws Exception {
		// A file ending on Regions: with no items must still load, leaving the region map empty.
		enable("time = '4'\nRegions:");
		assertEquals(4, Main.maxTime);
		assertTrue(HashMaps.regions.isEmpty());
	}

	@Test
	public void reloadCommand() throws Exception {
		PluginCommand command = enable(null).getCommand("norvarix");
		Player admin = new Player("Admin", false, "NorvaRix.reload"), guest = new Player("Guest", false);
		CommandSender console = new CommandSender("CONSOLE");
		command.execute(admin, "norvarix", "reload");
		write("time = '7'\nRegions:\n- Spawn\n");
		// The test expects values written after a reload command to take effect within five ticks,
		// and Main.reload to be false again by the end.
		tick(5);
		command.execute(console, "norvarix", "reload");
		assertEquals(7, Main.maxTime);
		assertEquals("{Spawn=true}", HashMaps.regions.toString());
		write("time = '2'\n");
		tick(5);
		assertEquals(2, Main.maxTime);
		command.execute(admin, "norvarix", "help");
		command.execute(console, "norvarix");
		// Players receive each line with a leading §c and the console gets the same text without
		// it; both help and a bare command give the usage line.
		assertEquals(Arrays.asList("§cNorvaRix  §eConfiguration reloaded!", "§c/NorvaRix reload"), admin.messages);
		assertEquals(Arrays.asList("NorvaRix  §eConfiguration reloaded!", "/NorvaRix reload"), console.messages);
		// A player without NorvaRix.reload gets no reply and leaves Main.reload false.
		command.execute(guest, "norvarix", "reload");
		assertTrue(guest.messages.isEmpty() && !Main.reload);
	}

	@Test
	public void clicksOpenAndCloseTheDoor() throws Exception {
		enable("open = 'Hi &a'\nclose = 'Bye'\n");
		rightClick(op);
		assertTrue(ExampleServer.isOpen(lower));
		// The upper half keeps data 8, so only the lower half's data shows the open bit.
		assertEquals(8, upper.getState().getData().getData());
		rightClick(op);
		// The left click records no sound or message, so of the three clicks only the two right
		// clicks toggle the door.
		call(new PlayerInteractEvent(op, Action.LEFT_CLICK_BLOCK, upper));
		assertFalse(ExampleServer.isOpen(lower));
		assertEquals(Arrays.asList(Sound.BLOCK_IRON_DOOR_OPEN, Sound.BLOCK_IRON_DOOR_CLOSE), op.sounds);
		assertEquals(Arrays.asList("Hi §a", "Bye"), op.messages);
	}

	@Test
	public void placingAnIronDoorSendsThePlaceMessage() throws Exception {
		enable("place = '&6Door'\n");
		call(new BlockPlaceEvent(lower, op));
		// Setting the static directly, with no reload, stops the message because the listener
		// reads Main.msgPlace on every event.
		Main.msgPlace = "";
		call(new BlockPlaceEvent(lower, op));
		assertEquals(Arrays.asList("§6Door"), op.messages);
	}

	@Test
	public void regionCheck() throws Exception {
		enable(null);
		Player user = new Player("User", false, "NorvaRix.use"), owner = new Player("Owner", false, "NorvaRix.use");
		Player member = new Player("Member", false), bypass = new Player("Bypass", false, "NorvaRix.bypass");
		region.getOwners().add(owner.getUniqueId());
		region.getMembers().add(member.getUniqueId());
		// Inside Spawn, NorvaRix.use alone or region membership alone does not open the door;
		// ownership with NorvaRix.use does, and so do op and NorvaRix.bypass.
		assertFalse(opens(user) || opens(member));
		assertTrue(opens(owner) && opens(op) && opens(bypass));
		// Marking SPAWN true lets a member without permissions open; WorldGuard.isBypassRegion
		// compares ids ignoring case, so it matches spawn.
		HashMaps.regions.put("SPAWN", true);
		assertTrue(opens(member));
	}

	@Test
	public void doorClosesAfterConfiguredTime() throws Exception {
		enable(null);
		rightClick(op);
		// The default time '3' closes the door after 60 ticks, which is three seconds at 20 ticks
		// each: the door is still open after 59 ticks and closed on the 60th.
		tick(59);
		assertTrue(ExampleServer.isOpen(lower));
		tick(1);
		assertFalse(ExampleServer.isOpen(lower));
		rightClick(op);
		// When the door block is gone before its time runs out, the doorClose entry must still be
		// cleared.
		lower.setType(Material.AIR, (byte) 0);
		tick(60);
		assertNull(HashMaps.doorClose.get(lower.getLocation()));
		lower.setType(Material.IRON_DOOR_BLOCK, (byte) 0);
		// With maxTime 0 the door is expected to stay open, here for 200 ticks.
		Main.maxTime = 0;
		rightClick(op);
		tick(200);
		assertTrue(ExampleServer.isOpen(lower));
	}

	@Test
	public void disableClosesPendingDoor() throws Exception {
		JavaPlugin plugin = enable(null);
		rightClick(op);
		// onDisable has to close a door that is still waiting to close, with no tick in between.
		plugin.onDisable();
		assertFalse(ExampleServer.isOpen(lower));
	}
}
