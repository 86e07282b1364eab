// Stand-in for Fabric Loader's class loader: the JVM's system class loader, applying mixins with the real Mixin library.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Installed with -Djava.system.class.loader. Game, mod, stand-in and test classes are defined
 * here and pass through Mixin; libraries and this package come from the parent.
 */
public final class TransformingClassLoader extends ClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "com.llamalad7.",
		"org.objectweb.", "com.google.", "org.slf4j.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.jspecify.",
		"org.apache.maven.", "org.codehaus.", "net.fabricmc.loader.impl.launch."};
	private IMixinTransformer transformer;

	public TransformingClassLoader(ClassLoader parent) {
		super(parent);
	}

	static boolean isParentFirst(String name) {
		return Arrays.stream(PARENT_FIRST).anyMatch(name::startsWith);
	}

	static byte[] readClass(ClassLoader loader, String name) throws IOException {
		try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (isParentFirst(name)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes;
				try {
					bytes = readClass(getParent(), name);
				} catch (IOException exception) {
					throw new ClassNotFoundException(name, exception);
				}
				if (bytes == null) {
					return super.loadClass(name, resolve);
				}
				byte[] transformed = transformer().transformClassBytes(name, name, bytes);
				if (!Arrays.equals(bytes, transformed)) {
					System.out.println("[Fabric Loader] Applied mixins to " + name);
				}
				loaded = defineClass(name, transformed, 0, transformed.length);
			}
			if (resolve) {
				resolveClass(loaded);
			}
			return loaded;
		}
	}

	/** Starts Mixin on the first class that passes through, never in the constructor. */
	private IMixinTransformer transformer() {
		if (transformer == null) {
			transformer = MixinService.start(this);
		}
		return transformer;
	}
}
