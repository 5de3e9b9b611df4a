/*
 * Holds route name strings in one object, and each value is identical to its property name.
 */
package com.selvizo.exhibition.cst

object FlutterRoute {
        val ROUTE_REPORT = "ROUTE_REPORT"

        //商品列表
        val ROUTE_GOODSLIST = "ROUTE_GOODSLIST"

        val ROUTE_SETTING = "ROUTE_SETTING"

        //企业
        val ROUTE_EXHIBITOR = "ROUTE_EXHIBITOR"

        //展会
        val ROUTE_EXHIBITION = "ROUTE_EXHIBITION"

        //企业集团
        val ROUTE_EXHIBITOR_GROUP = "ROUTE_EXHIBITOR_GROUP"

        //我的
        val ROUTE_MINE = "ROUTE_MINE"

        //分享
        val ROUTE_SHARE = "ROUTE_SHARE"

        //直播页面
        val ROUTE_MEETINGDETAIL = "ROUTE_MEETINGDETAIL"


        /**
         * These are declared val rather than const val, so callers read each one through the
         * object at run time instead of getting an inlined literal.
         */
        val ROUTE_LOAD = "ROUTE_LOAD"
}
