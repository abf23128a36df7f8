package com.baidu.travel.walkthrough.ui;

import java.io.Serializable;
import java.util.Objects;

/** Equal on type and name: refreshDataPaths changes dataPath, then removes that same favorite. */
public class Favorite implements Serializable {
	/** 1 scene, 2 hotel, 3 restaurant, 4 shopping */
	public int type;
	public String name;
	public String dataPath;

	public Favorite(int type, String name, String dataPath) {
		this.type = type;
		this.name = name;
		this.dataPath = dataPath;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Favorite && type == ((Favorite) o).type && Objects.equals(name, ((Favorite) o).name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, name);
	}
}
