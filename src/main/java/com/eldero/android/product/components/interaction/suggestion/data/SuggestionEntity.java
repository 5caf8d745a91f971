/*
 * Maps one suggestion mailbox entry to the xUtils table "suggestion". solicitationid is the
 * primary key, and seven more text columns are stored beside it. summary, description and extra
 * are marked @Transient, so they live only on the object and are never written to or read from the
 * table. Every field starts non-null: the id, title and two dates have fixed literal defaults, and
 * the rest start as "".
 */
package com.eldero.android.product.components.interaction.suggestion.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "suggestion")
public class SuggestionEntity implements Serializable {
	/**
	 * An entity built without calling setSolicitationId keeps this literal key, so every such
	 * entity shares the same primary key value.
	 */
	@Id(column = "solicitationid")
	private String solicitationId = "10559";// 信箱编号
	@Column(column = "titlestr")
	private String titleStr = "浙江南都酒店有限公司申报省部属单位实行不定时工作制或综合计算工时工作制审批";// 信箱标题
	@Column(column = "starttime")
	private String startTime = "20140513";// 开始时间
	@Column(column = "endtime")
	private String endTime = "20140520";// 结束时间
	@Column(column = "state")
	private String state = "";// 状态
	/**
	 * SuggestionPresenter.loadList sorts by topid descending, then orderid. Both are held as
	 * Strings, so the sort compares them as text, not as numbers.
	 */
	@Column(column = "orderid")
	private String orderId = "";
	@Column(column = "topid")
	private String topId = "";
	@Column(column = "time")
	private String time = "";
	/**
	 * These three values stay only in memory and are lost when a row is read back through DbUtils.
	 */
	@Transient
	private String summary = "";
	@Transient
	private String description = "";
	@Transient
	private String extra = "";
	
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getSolicitationId() {
		return solicitationId;
	}
	public void setSolicitationId(String solicitationId) {
		this.solicitationId = solicitationId;
	}
	/**
	 * The title accessors drop the Str suffix, but they still read and write titleStr, which is
	 * stored in column titlestr.
	 */
	public String getTitle() {
		return titleStr;
	}
	public void setTitle(String title) {
		this.titleStr = title;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getTopId() {
		return topId;
	}
	public void setTopId(String topId) {
		this.topId = topId;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
