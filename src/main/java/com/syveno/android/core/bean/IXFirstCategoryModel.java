package com.syveno.android.core.bean;

/**
 * A first-level category; only used as a type by IXDataManager's category cache.
 */
public class IXFirstCategoryModel {
}
