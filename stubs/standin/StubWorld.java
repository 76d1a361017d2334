// Stand-in for a Minecraft server, which is not available here.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/** Blocks that were set keep their material; every other block is AIR. */
public class StubWorld implements World {

	private final String name;
	private final Map<List<Integer>, Material> types = new HashMap<>();

	public StubWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = List.of(x, y, z);
		return new Block() {

			public Material getType() {
				return types.getOrDefault(key, Material.AIR);
			}

			public void setType(Material type) {
				types.put(key, type);
			}

			public Location getLocation() {
				return new Location(StubWorld.this, x, y, z);
			}

			public World getWorld() {
				return StubWorld.this;
			}
		};
	}
}
