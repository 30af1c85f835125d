// Stand-in host: lists the mods' resource files (data/...) on the classpath, in directories or jars.
package net.minecraftforge.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public final class ModResources {
	private ModResources() {
	}

	public static Path root(URL marker, String markerPath) throws Exception {
		URI uri = marker.toURI();
		if ("jar".equals(uri.getScheme())) {
			FileSystem fs;
			try {
				fs = FileSystems.newFileSystem(uri, Map.of());
			} catch (java.nio.file.FileSystemAlreadyExistsException e) {
				fs = FileSystems.getFileSystem(uri);
			}
			return fs.getPath("/");
		}
		Path p = Path.of(uri);
		for (int i = markerPath.split("/").length; i > 0; i--)
			p = p.getParent();
		return p;
	}

	public static Map<String, String> find(ClassLoader cl, String dir, String suffix) {
		Map<String, String> out = new TreeMap<>();
		try {
			Enumeration<URL> roots = cl.getResources(dir);
			while (roots.hasMoreElements()) {
				Path base = root(roots.nextElement(), dir).resolve(dir);
				try (Stream<Path> files = Files.walk(base)) {
					for (Path f : (Iterable<Path>) files::iterator)
						if (Files.isRegularFile(f) && f.toString().endsWith(suffix))
							out.putIfAbsent(dir + "/" + base.relativize(f).toString().replace('\\', '/'), Files.readString(f, StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot list " + dir + " on the classpath", e);
		}
		return out;
	}

	public static String read(ClassLoader cl, String path) throws IOException {
		try (InputStream in = cl.getResourceAsStream(path)) {
			return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
