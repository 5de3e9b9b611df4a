package com.selvizo.exhibition.bean;

/**
 * <p>
 * desc: 用户信息
 * </p>
 */
public class UserHead {

}
