package com.eldero.android.product.components.interaction.report.data;

import java.io.Serializable;

/**
 * A report classify: its id (a number, used as a radio button's id) and its name.
 */
public class ClassifyItem implements Serializable {

	private static final long serialVersionUID = 1L;

	String id, name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
