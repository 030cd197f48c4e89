/*
 * Declares ShopSuccessbean as an empty class with no fields or methods.
 */
package com.fenvanor.shop.bean;

public class ShopSuccessbean {
}
