// Stand-in for Bukkit's event.
package org.bukkit.event;

public class Event {
}
