/*
 * Holds one id and name pair; the id has no getter, so only the name leaves the object.
 */
package com.velmevio.natgames2015;

/**
 * One entry of a server list (a team or a person): its id and the label a spinner shows.
 */
public class Category {

	private int id;
	private String name;

	public Category(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
