// Stand-in for the Bukkit API (stubs/), not the real one: a configuration parsed from a YAML file by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The file's values; an unreadable file gives an empty configuration and a line on standard error. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			config.root = new Yaml().load(reader);
		} catch (Exception e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
