// Stand-in.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource {
    private final Path file;

    public Resource(Path file) {
        this.file = file;
    }

    /** openAsReader */
    public BufferedReader m_215508_() throws IOException { return Files.newBufferedReader(file); }
}
