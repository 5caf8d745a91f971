package com.eldero.android.product.components.independent.smartbus.model.entity;

/**
 * A tab of the bus tab pagers. The pagers only keep a list of them; their tabs come from titles.
 */
public class ClassifyInfoEntity {
}
