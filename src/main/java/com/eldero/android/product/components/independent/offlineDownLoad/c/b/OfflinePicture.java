package com.eldero.android.product.components.independent.offlineDownLoad.c.b;

import java.io.Serializable;

/**
 * A picture of an offline item; OfflinePhoto holds a list of them (the pictures it shows come as
 * paths in its "bundle").
 */
public class OfflinePicture implements Serializable {

	private static final long serialVersionUID = 1L;
}
