/*
 * Plain holder of one transit step's display texts, all strings and all set from outside.
 * BusLineAdapter reads a null vehicle title as a step to show by its instructions, and a null line
 * summary as a step with no second line. Nothing here checks or derives values, so a maintainer
 * must fill the fields the adapter reads.
 */
package com.eldero.android.product.components.independent.smartbus.model.entity;

/**
 * One step of a transit plan as shown in its step list; the first step also carries the plan's
 * summary (lines, total walk).
 */
public class TransitStepItem {

	private String duration, distance, startWord, endWord, stepType, stationCount, vehicleTitle,
			arriveStation, instructions, lineSummary, walkDistance;

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setStartWord(String startWord) {
		this.startWord = startWord;
	}

	public void setEndWord(String endWord) {
		this.endWord = endWord;
	}

	public String getStepType() {
		return stepType;
	}

	public void setStepType(String stepType) {
		this.stepType = stepType;
	}

	public String getStationCount() {
		return stationCount;
	}

	public void setStationCount(String stationCount) {
		this.stationCount = stationCount;
	}

	/**
	 * When null, BusLineAdapter shows the step's instructions in place of the ride sentence.
	 */
	public String getVehicleTitle() {
		return vehicleTitle;
	}

	public void setVehicleTitle(String vehicleTitle) {
		this.vehicleTitle = vehicleTitle;
	}

	public String getArriveStation() {
		return arriveStation;
	}

	public void setArriveStation(String arriveStation) {
		this.arriveStation = arriveStation;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	/**
	 * When null, BusLineAdapter leaves the row's second line empty.
	 */
	public String getLineSummary() {
		return lineSummary;
	}

	public void setLineSummary(String lineSummary) {
		this.lineSummary = lineSummary;
	}

	public String getWalkDistance() {
		return walkDistance;
	}

	public void setWalkDistance(String walkDistance) {
		this.walkDistance = walkDistance;
	}
}
