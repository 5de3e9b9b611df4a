package com.selvizo.exhibition.bean

/**
 * A call invitation answered through ShenQing.
 */
class InvationInfoGreen
