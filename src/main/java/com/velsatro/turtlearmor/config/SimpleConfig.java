package com.velsatro.turtlearmor.config;

import com.velsatro.turtlearmor.TurtleArmor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * A small config file in the config directory, read as "key = value" lines under one [namespace]
 * section. Comment lines start with #, and saving rewrites only the values, so comments stay.
 */
public class SimpleConfig {
    private final Path file;
    private final String namespace;
    private final DefaultConfig provider;
    private final Map<String, String> values = new LinkedHashMap<>();
    private List<String> lines = new ArrayList<>();
    private boolean broken;
    private FileTime lastModified;
    private long lastSize;

    /**
     * Gives the text written to a file that does not exist yet.
     */
    public interface DefaultConfig {
        String get(String namespace);
    }

    public static ConfigRequest of(String filename, String namespace) {
        return new ConfigRequest(FabricLoader.getInstance().getConfigDir().resolve(filename + ".toml"), namespace);
    }

    public static final class ConfigRequest {
        private final Path file;
        private final String namespace;
        private DefaultConfig provider = namespace -> "";

        private ConfigRequest(Path file, String namespace) {
            this.file = file;
            this.namespace = namespace;
        }

        public ConfigRequest provider(DefaultConfig provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Creates the file from the provider when it is absent, then loads it.
         */
        public SimpleConfig request() {
            return new SimpleConfig(this);
        }
    }

    private SimpleConfig(ConfigRequest request) {
        this.file = request.file;
        this.namespace = request.namespace;
        this.provider = request.provider;
        load();
    }

    private void load() {
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, provider.get(namespace));
            }
            lines = Files.readAllLines(file);
            parse();
            remember();
            broken = false;
        } catch (IOException exception) {
            broken = true;
            TurtleArmor.LOGGER.error("Could not load config file {}", file, exception);
        }
    }

    private void remember() throws IOException {
        lastModified = Files.getLastModifiedTime(file);
        lastSize = Files.size(file);
    }

    private void parse() {
        values.clear();
        String section = null;
        for (String line : lines) {
            String text = line.strip();
            String opened = header(text);
            String key = key(section, text);
            if (opened != null) {
                section = opened;
            } else if (key != null) {
                values.put(key, text.substring(text.indexOf('=') + 1).strip());
            }
        }
    }

    /**
     * The section a "[name]" line opens, or null for any other line.
     */
    private static String header(String text) {
        return text.startsWith("[") && text.endsWith("]") ? text.substring(1, text.length() - 1).strip() : null;
    }

    /**
     * The key of a "key = value" line in this config's section, or null for any other line.
     */
    private String key(String section, String text) {
        return namespace.equals(section) && !text.startsWith("#") && text.contains("=") ? text.substring(0, text.indexOf('=')).strip() : null;
    }

    public boolean isBroken() {
        return broken;
    }

    /**
     * A missing key, or a value other than true or false, gives the default.
     */
    public boolean getOrDefault(String key, boolean defaultValue) {
        String value = values.get(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        return !"false".equalsIgnoreCase(value) && defaultValue;
    }

    public void set(String key, Object value) {
        values.put(key, String.valueOf(value));
    }

    /**
     * Rewrites the value of each key line in the section. Keys the file does not have yet are
     * added at its end, under the section header if the file has none.
     */
    public void save() {
        List<String> output = new ArrayList<>();
        Map<String, String> pending = new LinkedHashMap<>(values);
        String section = null;
        boolean hasSection = false;
        for (String line : lines) {
            String text = line.strip();
            String opened = header(text);
            String key = key(section, text);
            if (opened != null) {
                section = opened;
                hasSection |= namespace.equals(section);
            } else if (key != null && pending.containsKey(key)) {
                line = line.substring(0, line.indexOf('=') + 1) + " " + pending.remove(key);
            }
            output.add(line);
        }
        if (!hasSection && !pending.isEmpty()) {
            output.add("[" + namespace + "]");
        }
        pending.forEach((key, value) -> output.add("    " + key + " = " + value));
        try {
            Files.write(file, output);
            lines = output;
            remember();
            broken = false;
        } catch (IOException exception) {
            broken = true;
            TurtleArmor.LOGGER.error("Could not save config file {}", file, exception);
        }
    }

    /**
     * Loads the file again when its modification time or size differs from the last load or save.
     * True when new values were loaded.
     */
    public boolean reloadIfChanged() {
        try {
            if (Files.getLastModifiedTime(file).equals(lastModified) && Files.size(file) == lastSize) {
                return false;
            }
        } catch (IOException exception) {
            broken = true;
            TurtleArmor.LOGGER.error("Could not check config file {}", file, exception);
            return false;
        }
        load();
        return !broken;
    }
}
