// Stand-in for Fabric Loader's FabricLoader: the game and config directories and the mods' entrypoints.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }

    Path getGameDir();

    /** {@code <game dir>/config}, created when missing. */
    Path getConfigDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
