/*
 * queryReports returns a new empty list on each call, whatever searchKey holds, and the
 * constructor keeps nothing from the context.
 */
package com.eldero.android.product.components.interaction.report.data;

import android.content.Context;

import java.util.ArrayList;

public class ReportStore {

	public ReportStore(Context context) {

	}

	public ArrayList<ReportEntity> queryReports(String searchKey) {
		ArrayList<ReportEntity> reports = new ArrayList<ReportEntity>();
		return reports;
	}
}
