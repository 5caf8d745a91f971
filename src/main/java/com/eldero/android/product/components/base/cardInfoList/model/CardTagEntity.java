package com.eldero.android.product.components.base.cardInfoList.model;

import java.io.Serializable;

/**
 * The head of a card: its name, its look (cardtype "0".."5", the adapter's view type) and its
 * place in the resource's card list (orderid, sent back to ask for the cards after it).
 */
public class CardTagEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String cardtype;
	private int orderid;

	public CardTagEntity(String name, String cardtype, int orderid) {
		this.name = name;
		this.cardtype = cardtype;
		this.orderid = orderid;
	}

	public String getName() {
		return name;
	}

	public String getCardtype() {
		return cardtype;
	}

	public int getOrderid() {
		return orderid;
	}
}
