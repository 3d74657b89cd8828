package com.jf.hcontrol.universal.common.log.enums;

/**
 * Output target passed to the LoggerInterface overloads that take one.
 */
public enum LogType {
    /**打印IDE*/
    IDE,

    /**打印界面*/
    ZK,

    /**都打印*/
    ALL ;
}
