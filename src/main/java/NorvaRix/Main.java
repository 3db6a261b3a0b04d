/*
 * Runs the plugin: static fields carry the config values that the listener and command classes
 * read, and a task every quarter second handles the reload flag and closes doors whose counters in
 * HashMaps.doorClose reach the limit. load() reads config.yml line by line and always ends with
 * save(), which rewrites the whole file from the current values, so keys missing from the file
 * come back with their current or default values. On disable, doors with a running counter are
 * closed.
 */
package NorvaRix;

import Listener.CommandListener;
import Listener.EventListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.material.Door;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{//########   ########   Standart - Plugin   ########   ########  
	
	public static String prefix = "NorvaRix";//############### - Main - ###############
    /**
     * Seconds before an opened door closes by itself; 0 or less turns auto-close off, and the task
     * compares against maxTime*4 quarter-second runs.
     */
    public static int maxTime = 3;
    public static Plugin plugin;

    public static String msgOpen = "";
    public static String msgClose = "";
    public static String msgPlace = "";
    
    /**
     * Set by the command; the repeating task clears it and calls load() on the server thread.
     */
    public static boolean reload = false;
    //#############################################  
	@Override
	public void onEnable() {//ON ACTIVATE
		super.onEnable();
		System.out.println("["+Main.prefix+"] ##############################");
		System.out.println("["+Main.prefix+"] <> Activating Plugin <>");
		System.out.println("["+Main.prefix+"] Registring Events, Commands and starting Timer ..");
		Main.plugin = this;//Global access-static
		new EventListener(this);//Register Events
		this.getCommand("norvarix").setExecutor(new CommandListener(this));
    	// The task's first run is five ticks away, so load() below has already set maxTime and the
    	// messages by then.
    	clock();
		System.out.println("["+Main.prefix+"] - Finished!");
		System.out.println("["+Main.prefix+"] Loading config.yml ..");
		
		this.load();
		
		System.out.println("["+Main.prefix+"] - Finished!");
		System.out.println("["+Main.prefix+"] ##############################");
	}
	public void onDisable() {//ON DISABLE
		// Only doors with a non-null counter are closed, that is those opened while auto-close was
		// on and not yet closed; other doors stay as they are.
		for(Location key : HashMaps.doorClose.keySet()){
			if(HashMaps.doorClose.get(key)!=null) {
				Block block = key.getBlock();
				BlockState state = block.getState();
				if(state.getData() instanceof Door) {
					Door door = (Door) state.getData();
					door.setOpen(false);
					state.update(); 
				}
			}
		}
		System.out.println("["+Main.prefix+"] - Plugin deactivated!");
	}
	public static Plugin getPlugin() {
		return plugin;
	}
	
//######################################################
//############ - Activates task every 1/4 sec - ############
	public void clock() {
    	  // A delay and period of 5 ticks give one run every quarter second at the normal 20 ticks
    	  // per second.
    	  Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
	          public void run() {
	        		if(reload) {
	        			reload=false;
	        			load();
	        		}
	        	  for(Location key : HashMaps.doorClose.keySet()){
	        			if(HashMaps.doorClose.get(key)!=null) {
	        				int time = HashMaps.doorClose.get(key);
	        				time++;
	        				HashMaps.doorClose.put(key, time);
	        		    	// With maxTime 3 a door closes on the 12th run, about 3 s after
	        		    	// opening; lowering maxTime by reload closes doors already past the
	        		    	// new limit on the next run.
	        		    	if(time >= (maxTime*4)) {
		        				Block block = key.getBlock();
		        				BlockState state = block.getState();
		        				// A door broken meanwhile is only dropped from the map.
		        				if(state.getData() instanceof Door) {
		        					Door door = (Door) state.getData();
		        					door.setOpen(false);
		        					state.update();
		        				}
		        				// The entry is kept with null, which marks it idle until the door
		        				// is opened again.
		        				HashMaps.doorClose.put(key, null);
	        		    	}
	        			}
	        	  	}
	          }
	      }, 5L, 5L);
    }
//######################################################
	
//########   ########   CONFIG   ########   ########  
	public void load() {
		// A missing or unreadable file yields "-". Read lines come back padded with spaces, which
		// keeps the fixed-length prefix checks below in range even for short lines. Regions are
		// read anew, so one removed from the file is dropped.
		HashMaps.regions.clear();
		String load = loadFromFile("config.yml");
		if(load !="-") {
			String  loadLst[] = load.split("\n");
			for(int i = 0; i < loadLst.length; i++) {
				// Splitting dropped the newline; putting it back lets a line of only spaces reduce
				// to exactly "\n" and be skipped as blank.
				loadLst[i] += "\n";
				if(!loadLst[i].subSequence(0, 1).toString().equals("#") && !loadLst[i].replaceAll(" ", "").equals("\n")) {
					// Keys are matched by their first letters only, and the value is the text
					// between the first two single quotes, e.g. open = '&aOpened' gives &aOpened.
					if(loadLst[i].subSequence(0, 4).equals("open")) {
						Main.msgOpen = getBetween(loadLst[i], "\'", "\'");//msgOpen
					}else
					if(loadLst[i].subSequence(0, 5).equals("close")) {
						Main.msgClose = getBetween(loadLst[i], "\'", "\'");//msgClose
					}else
					if(loadLst[i].subSequence(0, 5).equals("place")) {
						Main.msgPlace = getBetween(loadLst[i], "\'", "\'");//msgPlace
					}else
					if(loadLst[i].subSequence(0, 4).equals("time")) {
						try {
							Main.maxTime = Integer.parseInt(getBetween(loadLst[i], "\'", "\'"));//maxTime
						} catch (NumberFormatException x) {
							// A time that is not a quoted whole number keeps the current one.
						}
					}else
					if(loadLst[i].subSequence(0, 8).equals("Regions:")) {
				        // Each following line starting with '-' is a region name with all dashes
				        // and spaces removed, e.g. "- Region1" gives Region1; the first other line
				        // ends the list.
				        i++;
				        while (i < loadLst.length) {
				        	if(substr(loadLst[i], 0, 1).equals("-")) {
				        		String data = loadLst[i].replaceAll("-", "");
				        		data = data.replaceAll(" ", "");
				        		HashMaps.regions.put(data, true);
				        	}else {
				        		break;
				        	}
				        	i++;
				        }
					}
				}
			}
		}else {
			System.out.println("["+Main.prefix+"] > No config found, created new one.");
			HashMaps.regions.put("Region1", true);
			HashMaps.regions.put("Region2", true);
		}
		// Saving after every load rewrites config.yml in the fixed layout below, so lines and
		// comments added by hand are dropped.
		this.save();
	}
    public void save() {
    	String data = "# Config for NorvaRix  -  Plugin by DoorSmith\n#\n";
    	data += "#  Messages to the Player - Leave empty to disable\n";
    	data += "#   Placing an IronDoor:\n";
    	data += "place = '"+Main.msgPlace+"'\n";
    	data += "#   Opening an IronDoor:\n";
    	data += "open = '"+Main.msgOpen+"'\n";
    	data += "#   Closing an IronDoor:\n";
    	data += "close = '"+Main.msgClose+"'\n#\n";
    	
    	data += "#  Time (in seconds) after the IronDoor should close automaticly\n";
    	data += "#   0 to disable\n";
    	data += "time = '"+Main.maxTime+"'\n#\n";
    	data += "# Region-Names where IronDoors should be enabled by default\n";
    	data += "Regions:\n";
    	for(Map.Entry<String, Boolean> entry : HashMaps.regions.entrySet()){
    		String region = entry.getKey();
    		Boolean enabled = entry.getValue();
    		// Only regions mapped to true are written, so others vanish from the file on the next
    		// save.
    		if(enabled) {
    			data += "- " + region + "\n";
    		}
    	}
    	
        saveToFile(data, "config.yml");
    }
    
    public void saveToFile(String message, String file) {
       try{
         File dataFolder = getDataFolder();
         if(!dataFolder.exists()){
           dataFolder.mkdir();
         }
         File saveTo = new File(getDataFolder(), file);
         if(!saveTo.exists()){
           saveTo.createNewFile();
         }
         // False overwrites rather than appends; println adds one more newline at the end.
         FileWriter fw = new FileWriter(saveTo, false);
         PrintWriter pw = new PrintWriter(fw);
         pw.println(message);
         pw.close();
       } catch (IOException e) {
         e.printStackTrace();
       }
    }
    public String loadFromFile(String file) {
    	  try{
       	    File dataFolder = getDataFolder();
    	    if(!dataFolder.exists()){
    	    	dataFolder.mkdir();
    	    }
    	    File saveTo = new File(getDataFolder(), file);
    	    if(!saveTo.exists()){
    	    	saveTo.createNewFile();
    	    	// A new empty file returns "-", so load() adds the example regions and save()
    	    	// writes the defaults into it.
    	    	return  "-";
    	    }else {
        	    String temp = "";
        	    Scanner scanner = new Scanner(saveTo);
        	    while(scanner.hasNextLine()){
        	      String tmp = scanner.nextLine();
        	      temp += tmp+"               \n";
        	    }
        	    scanner.close();
        	    return temp;
    	    }
    	  } catch (IOException e) {
    		e.printStackTrace();
    	  }
    	  return "-";
    }
    //#####################
//########   ########   Customized - Functions   ########   ######## 
    
//########   ########   getBetween   ########   ######## 
	public String getBetween(String src, String start, String end) {
	    try {
	        // A missing start gives indexOf -1, so the text is kept from index 0; the end is
	        // looked for only after the start, so equal markers pick out quoted text, e.g. time =
	        // '5' gives 5.
	        src = src.substring(src.indexOf(start) + 1, src.length());
	        // If no end marker follows, indexOf returns -1 and substring throws, which yields an
	        // empty string.
	        src = src.substring(0, src.indexOf(end));
	        return src;
	    } catch (ArrayIndexOutOfBoundsException e) {
	        return "";
	    } catch (IndexOutOfBoundsException x) {
	        return "";
	    }
	}

//########   ########   substr   ########   ######## 
	private String substr(String src, int start, int end) {
	    try {
	        // Out-of-range bounds throw StringIndexOutOfBoundsException, a kind of
	        // IndexOutOfBoundsException, so a line shorter than end yields an empty string.
	        src = src.substring(start, end);
	        return src;
	    } catch (ArrayIndexOutOfBoundsException e) {
	        return "";
	    } catch (IndexOutOfBoundsException x) {
	        return "";
	    }
	}
//########   ########   ####   ######## 
}
