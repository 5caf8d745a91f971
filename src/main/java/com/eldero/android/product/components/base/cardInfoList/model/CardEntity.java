package com.eldero.android.product.components.base.cardInfoList.model;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One card of a card list: its tag and the news items it shows.
 */
public class CardEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private CardTagEntity tag;
	private ArrayList<InfoListEntity> infos;

	public CardEntity(CardTagEntity tag, ArrayList<InfoListEntity> infos) {
		this.tag = tag;
		this.infos = infos;
	}

	public CardTagEntity getTag() {
		return tag;
	}

	public ArrayList<InfoListEntity> getInfos() {
		return infos;
	}
}
