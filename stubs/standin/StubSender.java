// Stand-in for a Minecraft server, which is not available here.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

/** Prints each message after its receiver's name and keeps it. */
public class StubSender implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final List<String> messages = new ArrayList<>();

	public StubSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + message);
	}

	/** The permission "*" grants every permission. */
	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}

	public List<String> getMessages() {
		return messages;
	}
}
