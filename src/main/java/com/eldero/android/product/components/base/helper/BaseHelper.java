package com.eldero.android.product.components.base.helper;

/**
 * The type of BlogDetailActivity's unused baseHelper field; nothing calls it.
 */
public class BaseHelper {
}
