package com.eldero.android.product.components.independent.smartbus.model.entity;

/**
 * One searched name of the bus screens (a line, a stop or a route end) and when it was last used.
 */
public class BusHistoryEntity {

	private int id;
	private String name;
	/** "yyyy-MM-dd HH:mm". */
	private String time;
	/** BusHistoryDao.LINE, STOP or PLACE; a stop's unless set (the stop list saves its rows so). */
	private int type = 2;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
