/*
 * Empty model given to receiveBagSuccess; it declares no fields.
 */
package com.fenvanor.jiushiwan.bean;

public class ReceiveBagBean {
}
