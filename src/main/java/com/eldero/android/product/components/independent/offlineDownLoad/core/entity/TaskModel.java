package com.eldero.android.product.components.independent.offlineDownLoad.core.entity;

import com.eldero.android.product.components.independent.offlineDownLoad.c.b.OfflineItem;

/**
 * An offline item as TaskDao stores it (a row of the task table); the screens take it as an
 * OfflineItem.
 */
public class TaskModel extends OfflineItem {

	private static final long serialVersionUID = 1L;
}
