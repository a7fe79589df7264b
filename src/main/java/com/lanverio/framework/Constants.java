package com.lanverio.framework;

/**
 * 
 * @desc    framework 공통 상수
 */
public interface Constants {

}
