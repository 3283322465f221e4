// Stand-in for Fabric Loader's marker of classes that belong to one environment.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
