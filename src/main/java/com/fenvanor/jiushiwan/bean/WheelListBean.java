/*
 * Empty model given to showWheelList; it declares no fields.
 */
package com.fenvanor.jiushiwan.bean;

public class WheelListBean {
}
