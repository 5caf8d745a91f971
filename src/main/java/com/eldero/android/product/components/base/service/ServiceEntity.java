package com.eldero.android.product.components.base.service;

import java.io.Serializable;

/**
 * A content service an item offers (InfoService's requests; one of GalleryFragment's fields).
 */
public class ServiceEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
