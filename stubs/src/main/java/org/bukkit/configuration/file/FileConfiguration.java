// Stand-in for the Bukkit API (stubs/), not the real one: values read by dotted paths such as "Fly.items.1.name".
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration {

	Object root;

	/** The value at the path; a key such as 1 matches the YAML key 1 whatever type the parser gave it. */
	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			Object next = null;
			if (node instanceof Map)
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
					if (String.valueOf(entry.getKey()).equals(key))
						next = entry.getValue();
			node = next;
		}
		return node;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}
}
