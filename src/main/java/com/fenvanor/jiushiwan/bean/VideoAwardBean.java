/*
 * Empty model given to showVideoAward; it declares no fields.
 */
package com.fenvanor.jiushiwan.bean;

public class VideoAwardBean {
}
