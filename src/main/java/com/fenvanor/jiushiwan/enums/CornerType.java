package com.fenvanor.jiushiwan.enums;

/**
 * Which corners GlideRoundTransform rounds.
 */
public enum CornerType {
    ALL
}
