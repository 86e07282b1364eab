// Stand-in for NeoForge's ModConfigSpec: boolean values defined on a builder, kept in memory.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
	public static class Builder {
		/** Opens a section; the stand-in keeps no file, so sections only group the definitions. */
		public Builder push(String name) {
			return this;
		}

		public Builder pop() {
			return this;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return new BooleanValue(defaultValue);
		}
	}

	public static class BooleanValue {
		private final boolean defaultValue;
		private Boolean value;

		BooleanValue(boolean defaultValue) {
			this.defaultValue = defaultValue;
		}

		public Boolean get() {
			return value != null ? value : defaultValue;
		}

		public void set(Boolean value) {
			this.value = value;
		}

		public Boolean getDefault() {
			return defaultValue;
		}
	}
}
