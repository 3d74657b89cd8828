/*
 * Enum with two constants, User and System, and no other members.
 */
package com.jf.hcontrol.universal.common.log.enums;

public enum ControlType {
    User,
    
    System
}
