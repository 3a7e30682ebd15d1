package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Plain stand-in for the game's class of this name: block ids and brightness set per position,
// no block and full brightness elsewhere.
public class World
{
    private final Map<List<Integer>, Integer> blockIds = new HashMap<>();
    private final Map<List<Integer>, Float> brightness = new HashMap<>();

    public void setBlockId(int x, int y, int z, int blockId)
    {
        this.blockIds.put(List.of(x, y, z), blockId);
    }

    public void setLightBrightness(int x, int y, int z, float value)
    {
        this.brightness.put(List.of(x, y, z), value);
    }

    public int getBlockId(int x, int y, int z)
    {
        return this.blockIds.getOrDefault(List.of(x, y, z), 0);
    }

    public float getLightBrightness(int x, int y, int z)
    {
        return this.brightness.getOrDefault(List.of(x, y, z), 1.0F);
    }
}
